/*
 * Loads a course's catalog list by c_id into a list view. When the response has a non-null
 * catalog, its data goes to setRefreshData with the refresh and load-more flags and the base
 * pageSize. When the catalog is null, the view switches to its empty status.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.ext.setRefreshData
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirBuyContract.Model
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirBuyContract.View

class CourseLiveDirBuyPresenter(
    model: Model,
    rootView: View<CourseLiveDirBean>,
    var c_id: Int?
) : BaseListPresenter<Model, View<CourseLiveDirBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        addDispose(mModel.course_catalog_list(c_id).runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            it.catalog?.let { data ->
                mRootView.setRefreshData(isRefresh, data.data, isLoadMore, pageSize)
            }
            if (it.catalog == null) {
                mRootView.showEmptyStatus()
            }
        })
    }
}
