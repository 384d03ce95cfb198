/*
 * Drives the application form screen: sentInfo submits the form fields and perform_pay asks for
 * payment data, each through the model. Each call is wrapped by runDialogSubscriber with the
 * presenter's lifecycle and the view's activity, and is registered with addDispose.
 */
package com.jalvazo.yuhui.mvp.stage.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.stage.contract.StageApplyInfoC

class StageApplyInfoPresenter(model : StageApplyInfoC.Model,rootView : StageApplyInfoC.View)
    :BasePresenter<StageApplyInfoC.Model,StageApplyInfoC.View>(model, rootView) {
    fun sentInfo(p_id : Int, name:String, birthday: String, age : Int, sex : Int, coursepass : String, address : String, phone : String){
        // On success only applyOk is called; the emitted value is not read.
        addDispose(mModel.getData(p_id, name, birthday, age, sex, coursepass, address, phone).runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
            mRootView.applyOk()

        })
    }

    fun perform_pay(p_id: Int){
        addDispose(mModel.perform_pay(p_id).runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
            // The PerformPayBean from the model is handed to the view unchanged.
            mRootView.perform_pay_ok(it)
        })
    }
}
