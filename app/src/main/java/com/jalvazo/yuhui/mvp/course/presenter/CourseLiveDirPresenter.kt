/*
 * Loads the live catalog of one course, chosen by c_id and curriculum_type, into a list screen.
 * loadData calls course_info on the model and passes the response's catalog to the view through
 * setRefreshData, along with the refresh and load-more flags and the page size.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.ext.setRefreshData
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirContract

class CourseLiveDirPresenter constructor(model: CourseLiveDirContract.Model, rootView: CourseLiveDirContract.View<CourseLiveDirBean>,var c_id:Int,var curriculum_type:Int?) :
    BaseListPresenter<CourseLiveDirContract.Model, CourseLiveDirContract.View<CourseLiveDirBean>>(model, rootView) {


    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // No page number is sent here, so the refresh and load-more flags decide only how the
        // catalog is applied. The subscription is registered with addDispose.
        mModel.course_info(c_id, curriculum_type).runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            mRootView.setRefreshData(isRefresh, it.catalog, isLoadMore, pageSize)
        }.let { addDispose(it) }
    }
}
