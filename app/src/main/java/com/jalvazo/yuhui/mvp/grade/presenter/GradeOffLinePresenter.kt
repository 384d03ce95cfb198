/*
 * Loads one item by id through the model and hands the result to the view's loadOK.
 */
package com.jalvazo.yuhui.mvp.grade.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.grade.contract.GradeOfflineTestContract

class GradeOffLinePresenter(model: GradeOfflineTestContract.Model, rootView: GradeOfflineTestContract.View) :
    BasePresenter<GradeOfflineTestContract.Model, GradeOfflineTestContract.View>(model, rootView) {

    fun getData(id: Int) {
        // The subscription built here is passed to addDispose, and mRootView!! throws if the view
        // is null when getData runs.
        addDispose(runDialogSubscriber((mModel as GradeOfflineTestContract.Model).getData(id), mRootView!!.currentActivity) {
            mRootView!!.loadOK(it)
        })
    }

}
