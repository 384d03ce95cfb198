/*
 * Validates the mobile-change form and then submits it. The old password, mobile and code are
 * checked in that order, and the first empty one shows a view message and stops the method. Only
 * when all three are non-empty does the model request run under runDialogSubscriber, ending in
 * modifyMobileOk.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MineMobileContract

class MineMobilePresenter(model: MineMobileContract.Model, rootView: MineMobileContract.View)
    : BasePresenter<MineMobileContract.Model, MineMobileContract.View>(model, rootView) {


    fun modifyMobile(old_password:String,mobile:String,code:String){
        if (old_password.isEmpty()){
            mRootView.showMessage("请输入旧密码")
            return
        }
        if (mobile.isEmpty()){
            mRootView.showMessage("请输入手机号")
            return
        }
        if (code.isEmpty()){
            mRootView.showMessage("请输入验证码")
            return
        }
        addDispose(mModel.modifyMobile(old_password,mobile,code)
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    mRootView.modifyMobileOk()
                })
    }
}
