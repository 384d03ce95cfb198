/*
 * Fetches a list filtered by four string fields and shows it with empty or content status. Each
 * loadData call sends the current filter values to mModel.getData, bound to the view lifecycle.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseListContract

class CourseListPresenter constructor(
        model: CourseListContract.Model, rootView: CourseListContract.View<Data>
) : BaseListPresenter<CourseListContract.Model, CourseListContract.View<Data>>(model, rootView) {
    /**
     * The filters start as empty strings and are sent unchanged. Set them before loadData to
     * change the query.
     */
    var search_key = ""
    var c_type = "" //分类id
    var class_id = "" //课程分类
    var level = ""

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        addDispose(runListSubscriber(mModel.getData(search_key, c_type, class_id, level), bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            // Refresh and plain load handle results the same way. A null or empty list shows the
            // empty status; otherwise the data replaces the list and the content shows. A response
            // with isLoadMore true matches neither branch.
            if (isRefresh) {
                if (it.data == null || it.data.isEmpty()) mRootView.showEmptyStatus()
                else {
                    mRootView.showRefreshData(it.data)
                    mRootView.showContentStatus()
                }
            } else if (!isLoadMore) {
                if (it.data == null || it.data.isEmpty()) mRootView.showEmptyStatus()
                else {
                    mRootView.showRefreshData(it.data)
                    mRootView.showContentStatus()
                }
            }
        })
    }
}
