/*
 * Checks a phone-binding form and, if every field passes, sends a join request through the model,
 * then calls login() on the returned object and tells the view. getCode asks the model for an SMS
 * code for the phone. Each request is passed to addDispose and run through runDialogSubscriber,
 * tied to bindLifecycle() and the view's current activity.
 */
package com.jalvazo.yuhui.mvp.login.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.isLetterDigit
import com.jalvazo.yuhui.ext.login
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.login.contract.BindPhoneContract
import com.blankj.utilcode.util.StringUtils

class BindPhonePresenter(model: BindPhoneContract.Model, view: BindPhoneContract.View) : BasePresenter<BindPhoneContract.Model, BindPhoneContract.View>(model, view) {

    /**
     * Fields are checked in order: phone, code, password, then isLetterDigit. The first failure
     * shows its message and returns before any request is made, so an empty phone and an empty
     * code show only the phone prompt.
     */
    fun reg(userid: String?, username: String?, useravatar: String?, phone: String, pwd: String, code: String, type: Int?) {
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

        addDispose(mModel.social_token_join(phone,code,pwd,type,userid)
                .runDialogSubscriber(bindLifecycle(), mRootView.getCurrentActivity()){
                    it.phone=phone
                    it.login()
                    mRootView.bindSucc()
                })
    }

    fun getCode(phone: String) {
        if (StringUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号")
            return
        }
        addDispose(mModel.getSms(phone,1)
                .runDialogSubscriber(bindLifecycle(), mRootView.getCurrentActivity()){
                    mRootView.getCodeSucc()
                })
    }
}
