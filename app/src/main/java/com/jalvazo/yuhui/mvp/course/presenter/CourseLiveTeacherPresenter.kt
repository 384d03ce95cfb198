/*
 * Lists the teachers for a course, filtered by the star, weekday and time fields, and checks
 * whether a trial voucher can be used. loadData turns order_type into a request type and pages
 * through course_teacher_list. The filter fields are read on each load, so set them before a
 * refresh.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.ext.setRefreshData
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveTeacherContract

class CourseLiveTeacherPresenter constructor(model: CourseLiveTeacherContract.Model, rootView: CourseLiveTeacherContract.View<CourseLiveTeacherBean>, var cid: Int?, var order_type: Int?) :
    BaseListPresenter<CourseLiveTeacherContract.Model, CourseLiveTeacherContract.View<CourseLiveTeacherBean>>(model, rootView) {

    var stars: String? = null
    var weekdays: String? = null
    var times: String? = null

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Mapping: order_type 1 sends type 3, order_type 2 sends type 2, and null or any other
        // value keeps the default of 1.
        var type = 1
        if (order_type != null && order_type == 1) {
            type = 3
        } else if (order_type != null && order_type == 2) {
            type = 2
        }

        mModel.course_teacher_list(cid, stars, weekdays, times, type, page, pageSize).runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            mRootView.setRefreshData(isRefresh, it.data, isLoadMore, pageSize)
        }.let { addDispose(it) }
    }


    fun shiting(){
        // Asks the model whether a voucher is usable. An if_vocher_ky of 1 leads to
        // showShitingKeyong; any other value shows a message that the trial voucher is
        // unavailable.
        mModel.if_voucher_ky()
           .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity,true, onSuccess = {
               if(it.if_vocher_ky==1){
                   mRootView.showShitingKeyong()
               }else{
                   mRootView.showMessage("试听券不可用")
               }
           })
    }
}
