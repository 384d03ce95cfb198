/*
 * Loads an audition course's detail into a view with loading states, and handles reserving the
 * course and reading or setting whether it is collected. Each action calls the model once and
 * registers its subscription with addDispose.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailSTContract

class CourserDetailSTPresenter(model: CourseDetailSTContract.Model, rootView: CourseDetailSTContract.View, var id: Int?) : BaseStatusPresenter<CourseDetailSTContract.Model, CourseDetailSTContract.View>(model, rootView) {
    override fun loadData(isRefresh: Boolean) {
        // The collected-state query is issued alongside the detail request, using type 7 and the
        // id as a string. A null id passes null.
        isColl(7,id?.toString())
        val observable = mModel.s_audition_detail(id)
        // On success the view switches to its content state before the detail data is shown.
        addDispose(observable.runStatusSubscriber(mRootView,isRefresh){
            mRootView.showContentStatus()
            mRootView.showDetailData(it)
        })
    }
/**
 * Runs the reservation through the dialog subscriber tied to the current activity. The view gets
 * showReseveSucc only on success.
 */
fun s_audition_reserve(id: Int?){
    val observable = mModel.s_audition_reserve(id)
    addDispose(observable.runDialogSubscriber(mRootView.currentActivity,true){
        mRootView.showReseveSucc()
    })
}
    fun isColl(type: Int?, target_id: String?){
        val observable = mModel.isColl(type, target_id)
        addDispose(observable.runCommonSubscriber {
            mRootView.showIsColl(it)
        })
    }
    /**
     * Only reports success to the view. It does not call isColl again afterwards.
     */
    fun coll(type:Int?,target_id:String?){
        val observable = mModel.coll(type, target_id)
        addDispose(observable.runCommonSubscriber {
            mRootView.showCollSucc()
        })
    }
}
