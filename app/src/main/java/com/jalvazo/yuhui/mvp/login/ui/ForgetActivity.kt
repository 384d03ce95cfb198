/*
 * Screen for resetting a password: the user enters an account, requests a verification code, then
 * submits a new password along with that code. Button taps pass the field contents to
 * ForgetPresenter, which calls back getCodeSucc or get_passwdSucc. getCodeSucc starts a 60-second
 * Rx countdown that disables the code button and shows the seconds left until the countdown
 * completes or fails. A toggle switches the password field between hidden and plain text, and the
 * title bar's left button closes the screen.
 */
package com.jalvazo.yuhui.mvp.login.ui

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.text.TextPaint
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.login.contract.ForgetContract
import com.jalvazo.yuhui.mvp.login.model.ForgetModel
import com.jalvazo.yuhui.mvp.login.presenter.ForgetPresenter
import com.fdy.common.base.app.AppManager
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_forget_pwd.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.concurrent.TimeUnit
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class ForgetActivity : BaseActivity<ForgetPresenter>(), ForgetContract.View {

    /**
     * Styled the same as the login link, but clicking it does nothing.
     */
    private val mProClickableSpan = object : ClickableSpan() {

        override fun onClick(widget: View) {
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@ForgetActivity, R.color.colorPrimary)
            ds.isUnderlineText = true
            // Assigning flags replaces every paint flag, including anti-aliasing, so anti-aliasing
            // is turned back on in the next line.
            ds.flags = Paint.UNDERLINE_TEXT_FLAG
            ds.isAntiAlias = true
        }
    }

    private val mLoginClickableSpan = object : ClickableSpan() {

        // Opens the login screen and finishes this one, so pressing back does not return here.
        override fun onClick(widget: View) {
            LoginActivity.openActivity(mActivity)
            finish()
        }

        override fun updateDrawState(ds: TextPaint) {

            ds.color = ContextCompat.getColor(this@ForgetActivity, R.color.colorPrimary)
            ds.isUnderlineText = true
            ds.flags = Paint.UNDERLINE_TEXT_FLAG
            ds.isAntiAlias = true
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_forget_pwd
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = ForgetPresenter(ForgetModel(), this)
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun initData(savedInstanceState: Bundle?) {


    }

    @SuppressLint("CheckResult")
    override fun initListener() {
        iv_show_hine_pwd.onClick {
            // The icon's selected state records whether the password is shown, and each tap flips
            // that state and the field's transformation together.
            if (iv_show_hine_pwd.isSelected) {
                iv_show_hine_pwd.isSelected = false
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                // Puts the cursor back at the end of the text after the transformation method is
                // swapped.
                et_pwd.setSelection(et_pwd.text.length)
            } else {
                iv_show_hine_pwd.isSelected = true
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_pwd.setSelection(et_pwd.text.length)
            }
        }
        // Only the account text is sent here; the countdown starts later, from getCodeSucc, not on
        // the tap itself.
        tv_get_code.onClick { mPresenter.getCode(et_login.text.toString()) }
        btn_determine.onClick { mPresenter.get_passwd(et_login.text.toString(), et_pwd.text.toString(), et_code.text.toString()) }
        titleBar.setListener { view, action, s ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

    }

    override fun get_passwdSucc() {
        finish()
    }

    override fun getCodeSucc() {
        refrashGetCodeUi()
    }

    @SuppressLint("SetTextI18n", "CheckResult")
    private fun refrashGetCodeUi() {
        val countTime = 60
        // The interval emits 0, 1, 2… starting at once. take(61) keeps ticks 0 through 60, and
        // CountdownMapper maps them to 60 down to 0, so the label counts from 60 to 0 over 60
        // seconds before onComplete runs. The button is disabled as soon as the subscription
        // starts.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countTime + 1L)
                .map(CountdownMapper(countTime))
                .doOnSubscribe { tv_get_code.isEnabled = false }
                .`as`(bindLifecycle())
                .subscribe(object : Observer<Long> {
                    // Re-enables the button and restores its original label after the final value
                    // 0 has been shown.
                    override fun onComplete() {
                        tv_get_code.isEnabled = true
                        tv_get_code.setText(R.string.login_get_code)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Long) {
                        // Fills the format string with the seconds left; for example, tick 18
                        // shows 42.
                        tv_get_code.setText(String.format(resources.getString(R.string.format_get_code), t.toString()))
                    }

                    // An error resets the button the same way completion does, so the button is
                    // not left disabled.
                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        tv_get_code.isEnabled = true
                        tv_get_code.setText(R.string.login_get_code)
                    }
                })

    }

    companion object {

        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, ForgetActivity::class.java)
            // Starts the screen through AppManager with an empty extras bundle; the context is
            // used only to build the explicit intent.
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }

}
