/*
 * Loads the ranking for the type id given at construction and shows it in a list view. loadData
 * asks the model for the list and subscribes through runListSubscriber with bindLifecycle(). The
 * callback then switches the view between empty and content status.
 */
package com.jalvazo.yuhui.mvp.pkstudy.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseBeatContract

/**
 *class PkCourseBeatPresenter  : 排行榜
 */

class PkCourseBeatPresenter(
    model: PkCourseBeatContract.Model,
    rootView: PkCourseBeatContract.View<PkPhbBean>,
    var type_id: Int
) : BaseListPresenter<PkCourseBeatContract.Model, PkCourseBeatContract.View<PkPhbBean>>(model, rootView) {
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        val observer = mModel.pk_paihang_list(type_id)
            .runListSubscriber(this.bindLifecycle(), mRootView, isRefresh, isLoadMore) {
                // A refresh and a plain first load are handled alike. An empty list shows the
                // empty status; otherwise the rows are set and the content status is shown.
                if (isRefresh) {
                    if (it.isEmpty()) {
                        mRootView.showEmptyStatus()
                    } else {
                        mRootView.showRefreshData(it)
                        mRootView.showContentStatus()
                    }
                } else if (!isLoadMore) {
                    if (it.isEmpty()) {
                        mRootView.showEmptyStatus()
                    } else {
                        mRootView.showRefreshData(it)
                        mRootView.showContentStatus()
                    }
                }
            }
        addDispose(observer)
    }
}
