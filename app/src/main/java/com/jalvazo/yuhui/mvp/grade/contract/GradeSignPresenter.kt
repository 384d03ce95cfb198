/*
 * Sends the registration form through the model. Both methods subscribe with runDialogSubscriber
 * on the current activity, ignore the emitted value and call loadOK. Because of this, the view
 * cannot tell which request finished. Each disposable is handed to addDispose.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber

class GradeSignPresenter(model: GradeSignContract.Model, view: GradeSignContract.View) : BasePresenter<GradeSignContract.Model, GradeSignContract.View>(model, view) {

    fun exam_appointment(name: String, sex: String, coursepass: String, birthdy: String, age: String, address: String, phone: String) {
        val disposable = mModel.exam_appointment(name, sex, coursepass, birthdy, age, address, phone).runDialogSubscriber(mRootView.currentActivity) {
            mRootView.loadOK()
        }
        addDispose(disposable)
    }

    fun setData(id: Int, name: String, sex: String, coursepass: String, birthdy: String, age: String, address: String, phone: String) {
        val disposable = mModel.setData(id, name, sex, coursepass, birthdy, age, address, phone).runDialogSubscriber(mRootView.currentActivity) {
            mRootView.loadOK()
        }
        addDispose(disposable)
    }
}
