/*
 * Shows a list of CourseDetailv2Data.Course that the caller supplies in data, handing it to
 * RefreshUtils.setData instead of calling the model, so refresh and load-more reuse the list held
 * in data.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailKCClassV2Contract
import com.jalvazo.yuhui.util.RefreshUtils

import java.util.ArrayList

class CourseDetailKCClassPresenter
constructor(model: CourseDetailKCClassV2Contract.Model?,
            rootView: CourseDetailKCClassV2Contract.View<CourseDetailv2Data.Course>?,
            var data: ArrayList<CourseDetailv2Data.Course>?
) :
    BaseListPresenter<CourseDetailKCClassV2Contract.Model, CourseDetailKCClassV2Contract.View<CourseDetailv2Data.Course>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // The list's size and 999 follow the list as arguments; data must be set before this runs,
        // because data!! throws NullPointerException when it is null.
        RefreshUtils.setData(
            mRootView, isRefresh, isLoadMore,
            data!!, data?.size?:0, 999
        )


    }
}
