/*
 * Validates registration and SMS-code input from the view, then sends each request through the
 * model inside a dialog subscriber bound to the presenter's lifecycle. Bad input is reported with
 * showMessage and stops before any request, while success calls regSucc or getCodeSucc on the
 * view.
 */
package com.jalvazo.yuhui.mvp.login.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.isLetterDigit
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.login.contract.RegContract
import com.blankj.utilcode.util.StringUtils

class RegPresenter(model: RegContract.Model, rootView: RegContract.View)
    : BasePresenter<RegContract.Model, RegContract.View>(model, rootView) {

    /**
     * Checks run in order (phone, code, password, then isLetterDigit), so only the first failing
     * field is reported.
     */
    fun reg(phone: String, pwd: String, code: String) {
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
        if (!isLetterDigit(pwd)) {
            mRootView.showMessage("密码不规范，请输入6-18位数字，字母")
            return
        }
        // The model takes code before pwd, unlike this method's own parameter order, and the
        // subscription goes to addDispose.
        runDialogSubscriber(mModel.reg(phone, code, pwd), bindLifecycle(), mRootView.currentActivity) { mRootView.regSucc() }.run { addDispose(this) }
    }

    fun getCode(phone: String) {
        if (StringUtils.isEmpty(phone)) {
            mRootView.showMessage("请输入手机号")
            return
        }
        // Only emptiness of the phone is checked before requesting the SMS.
        runDialogSubscriber(mModel.getSms(phone, 1), bindLifecycle(), mRootView.currentActivity) { mRootView.getCodeSucc() }.run { addDispose(this) }
    }

}
