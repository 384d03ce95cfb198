/*
 * Loads the PK results for the pkType given at construction and subscribes through
 * runListSubscriber with bindLifecycle(). It then hands the unwrapped items to the view together
 * with pageSize.
 */
package com.jalvazo.yuhui.mvp.pkstudy.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.pk.PkNotesBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.ext.setRefreshData
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseNotesListContract

/**
 *class PkCourseNotesListPresenter  : PK列表笔记
 */

class PkCourseNotesListPresenter(
    model: PkCourseNotesListContract.Model,
    rootView: PkCourseNotesListContract.View<PkNotesBean>,
    var pkType: Int,
) : BaseListPresenter<PkCourseNotesListContract.Model, PkCourseNotesListContract.View<PkNotesBean>>(model, rootView) {
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        val observer = mModel.pk_result(pkType)
            .runListSubscriber(this.bindLifecycle(), mRootView, isRefresh, isLoadMore) {
                // The response is a BaseListData wrapper, so only its data list reaches the view;
                // pageSize comes from the base presenter.
                mRootView.setRefreshData(isRefresh, it.data, isLoadMore, pageSize)
            }
        addDispose(observer)
    }
}
