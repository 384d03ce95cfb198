/*
 * Displays a course list passed in at construction instead of fetching it through the model. Null
 * or empty data shows the empty status. Otherwise the content status is shown and the whole list
 * goes to RefreshUtils.setData on every call.
 */
package com.jalvazo.yuhui.mvp.teacher.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.teacher.TeacherPublicCourseBean
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherPublicCourseContract
import com.jalvazo.yuhui.util.RefreshUtils

class TeacherPublicCoursePresenter(model: TeacherPublicCourseContract.Model, rootView: TeacherPublicCourseContract.View<TeacherPublicCourseBean>, var data: ArrayList<TeacherPublicCourseBean>?) : BaseListPresenter<TeacherPublicCourseContract.Model, TeacherPublicCourseContract.View<TeacherPublicCourseBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (data.isNullOrEmpty())
            mRootView.showEmptyStatus()
        else {
            mRootView.showContentStatus()

            // data is a mutable property, so the earlier null check does not smart-cast it; hence
            // the !! and ?. on the next line.
            dataSize = data?.size ?: 0
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, data!!, dataSize, data?.size
                    ?: 0)
        }
    }
}
