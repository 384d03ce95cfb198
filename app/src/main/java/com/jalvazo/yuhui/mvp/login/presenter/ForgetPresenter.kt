/*
 * Checks a password-reset form and, if it passes, asks the model to reset the password, then calls
 * get_passwdSucc on the view. getCode asks for an SMS code. Both requests go through addDispose
 * and runDialogSubscriber, tied to the presenter's lifecycle.
 */
package com.jalvazo.yuhui.mvp.login.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.isLetterDigit
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.login.contract.ForgetContract
import com.blankj.utilcode.util.StringUtils

class ForgetPresenter(model: ForgetContract.Model?, rootView: ForgetContract.View?) : BasePresenter<ForgetContract.Model, ForgetContract.View>(model, rootView) {
    /**
     * Fields are checked in order: phone, code, password, then isLetterDigit. The first failure
     * shows one message and stops, so no reset request is sent.
     */
    fun get_passwd(phone: String, pwd: String, code: String) {
        if (StringUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号")
            return
        }
        if (StringUtils.isEmpty(code)) {
            mRootView.showMessage("请输入验证码")
            return
        }
        if (StringUtils.isEmpty(pwd)) {
            mRootView.showMessage("请输入密码")
            return
        }
        if (!pwd.isLetterDigit()){
            mRootView.showMessage("密码不规范，请输入6-18位数字，字母")
            return
        }

        addDispose(mModel.get_passwd(phone,code,pwd)
                .runDialogSubscriber(bindLifecycle(), mRootView.getCurrentActivity()){
                    mRootView.get_passwdSucc()
                })
    }

    fun getCode(phone: String) {
        if (StringUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号")
            return
        }
        // This differs from BindPhonePresenter.getCode only in the second argument passed to
        // getSms.
        addDispose(mModel.getSms(phone,5)
                .runDialogSubscriber(bindLifecycle(), mRootView.getCurrentActivity()){
                    mRootView.getCodeSucc()
                })
    }
}
