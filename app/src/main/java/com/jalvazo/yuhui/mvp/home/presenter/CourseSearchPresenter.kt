/*
 * Drives the course search list. The screen sets content, then loadData searches with it and
 * either shows the results or switches to the empty state. search takes no page number, so this
 * presenter tracks no paging.
 */
package com.jalvazo.yuhui.mvp.home.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.home.HomeCourseBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.home.contract.CourseSearchContract

class CourseSearchPresenter(model: CourseSearchContract.Model, rootView: CourseSearchContract.View<HomeCourseBean>) :
    BaseListPresenter<CourseSearchContract.Model, CourseSearchContract.View<HomeCourseBean>>(model, rootView) {

    /**
     * Keyword used by the next loadData. An empty string is sent as is.
     */
    var content = ""

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        val observable = mModel.search(content)
        addDispose(observable.runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            val listData = it.data
            // isRefresh is checked first, so a call with both flags set counts as a refresh. A
            // load-more result is not applied to the view.
            when {
                isRefresh -> {
                    if (listData == null || listData.isEmpty()) {
                        mRootView.showEmptyStatus()
                    } else {
                        mRootView.showRefreshData(listData)
                        mRootView.showContentStatus()
                    }
                }
                isLoadMore -> {
                }
                else -> {
                    if (listData == null || listData.isEmpty()) {
                        mRootView.showEmptyStatus()
                    } else {
                        mRootView.showRefreshData(listData)
                        mRootView.showContentStatus()
                    }
                }
            }
        })
    }

}
