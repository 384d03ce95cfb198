/*
 * Registration screen that collects a phone number, password and verification code and hands them
 * to RegPresenter through its reg call. initView builds two styled text lines with SpanUtils: the
 * agreement text links to two web pages, and the login prompt closes this screen. initListener
 * wires the password-visibility toggle, the code request, the agreement checkbox, the register
 * button and the title bar back button; the register handler uses the mPresenter assigned in
 * initPresenter. The 60-second resend countdown starts either when the presenter calls getCodeSucc
 * or when an EventBus event with code CODE_SUCC_VITI arrives, and a successful registration
 * finishes the activity.
 */
package com.jalvazo.yuhui.mvp.login.ui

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
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.js.WebCodeActivity
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.login.contract.RegContract
import com.jalvazo.yuhui.mvp.login.model.RegModel
import com.jalvazo.yuhui.mvp.login.presenter.RegPresenter
import com.blankj.utilcode.util.SpanUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_reg.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.jalvazo.yuhui.event.EventCode
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.jalvazo.yuhui.js.CommJsHelper

class RegActivity: BaseActivity<RegPresenter>(), RegContract.View {
    companion object {

        /**
         * @description 启动当前 Activity
         */
        fun openActivity(context: Context) {
            // The Intent carries only an empty Bundle, which is why getBundleExtras has nothing to
            // read.
            val intent = Intent()
            intent.setClass(context, RegActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_reg
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    private val mProClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            WebSimpleActivity.openActivity(
                this@RegActivity,
                "https://api.regapp.example/wap/reg/students/",
                "服务条款")
        }

        override fun updateDrawState(ds: TextPaint) {
            ds?.color = ContextCompat.getColor(this@RegActivity, R.color.colorPrimary)
            ds?.isUnderlineText = true//设置有下划线
            ds?.flags = Paint.UNDERLINE_TEXT_FLAG   //下划线
            ds?.isAntiAlias = true   //抗锯齿
        }
    }

    private val mLoginClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            finish()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds?.color = ContextCompat.getColor(this@RegActivity, R.color.colorPrimary)
            ds?.isUnderlineText = true//设置有下划线
            ds?.flags = Paint.UNDERLINE_TEXT_FLAG   //下划线
            ds?.isAntiAlias = true   //抗锯齿
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        // A transparent highlight stops a coloured background from flashing over a link while it
        // is pressed.
        tv_pro.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        tv_login.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        // Each setForegroundColor or setClickSpan call styles the segment appended just before it,
        // so the two agreement titles are the only clickable parts; their updateDrawState
        // overrides draw them orange without an underline.
        SpanUtils.with(tv_pro)
            .append("注册即表示同意Acme").setForegroundColor(ContextCompat.getColor(this, R.color.txt_9092A5))
            .append("《用户协议》").setForegroundColor(ContextCompat.getColor(this, R.color.txt_FF5D32))
            .setClickSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    WebSimpleActivity.openActivity(
                        this@RegActivity,
                        "https://regapp.example/h5/userAgreement.html",
                        "用户协议"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds?.color = ContextCompat.getColor(this@RegActivity, R.color.txt_FF5D32)
                    ds?.isUnderlineText = false//不设置有下划线
                }

            })
            .append("和").setForegroundColor(ContextCompat.getColor(this, R.color.txt_9092A5))
            .append("《隐私政策》").setForegroundColor(ContextCompat.getColor(this, R.color.txt_FF5D32))
            .setClickSpan(object : ClickableSpan(){
                override fun onClick(widget: View) {
                    WebSimpleActivity.openActivity(
                        this@RegActivity,
                        "https://regapp.example/h5/privacyAgreement.html",
                        "隐私政策"
                    )
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds?.color = ContextCompat.getColor(this@RegActivity, R.color.txt_FF5D32)
                    ds?.isUnderlineText = false//不设置有下划线
                }

            })
            .setUnderline()
            .create()

        // Only the 登录 segment gets the underline and mLoginClickableSpan, and tapping it calls
        // finish to return to the previous screen.
        SpanUtils.with(tv_login)
            .append("已有账号，请直接 ").setForegroundColor(ContextCompat.getColor(this, R.color.txt_9092A5))
            .append("登录").setForegroundColor(ContextCompat.getColor(this, R.color.txt_FF5D32))
            .setUnderline()
            .setClickSpan(mLoginClickableSpan)
            .create()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = RegPresenter(RegModel(), this)
    }

    override fun initListener() {
        // The icon's selected state records whether the password is shown: selected means plain
        // text, unselected means masked.
        iv_show_hine_pwd.onClick {
            if (iv_show_hine_pwd.isSelected) {
                iv_show_hine_pwd.isSelected = false
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance();
                // Moves the cursor back to the end of the text after the transformation is
                // swapped.
                et_pwd.setSelection(et_pwd.text.length)
            } else {
                iv_show_hine_pwd.isSelected = true
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance();
                et_pwd.setSelection(et_pwd.text.length)
            }
        }

        tv_get_code.onClick {
            // Only an empty field is rejected here; any non-empty text is passed on as the phone
            // number.
            if (et_login.text.toString().length == 0) {
                showMessage("请输入正确的手机号码")
            } else {
                // The code is requested from a web page that receives the typed number; the
                // countdown starts later, from getCodeSucc or the CODE_SUCC_VITI event.
                WebCodeActivity.openActivity(
                    this@RegActivity,
                    CommJsHelper.TYPE_REG,
                    ComParamContact.AppUrl.BASE_URL_V2_CODE,
                    "获取验证码",
                    et_login.text.toString()
                )
            }
        }

        btn_reg.onClick {
            // The selected state of iv_pro is the agreement checkbox, toggled below; until it is
            // ticked the form is not sent and only a toast appears.
            if (iv_pro.isSelected) { // 已经同意
                mPresenter.reg(et_login.text.toString(), et_pwd.text.toString(), et_code.text.toString())
            } else {
                this@RegActivity.showMessage(getString(R.string.toast_agree_pro))
            }
        }

        iv_pro.onClick {
            iv_pro.isSelected = !iv_pro.isSelected
        }

        // Only the left button action is handled; every other title bar action is ignored.
        titleBar.setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
    }

    override fun regSucc() {
        finish()
    }

    override fun getCodeSucc() {
        refrashGetCodeUi()
    }

    private fun refrashGetCodeUi() {
        // The first tick fires at once and later ones fire every second; take(61) keeps ticks 0
        // through 60, about a 60-second run, delivered on the main thread so the views can be
        // changed.
        Observable.interval(0, 1, TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .take(61)
            .map {
                // Turns ticks into the seconds left: tick 0 shows 60, tick 59 shows 1 and tick 60
                // shows 0, and then onComplete runs.
                60 - it
            }
            .doOnSubscribe {
                // Disables the button at subscription so a second code request cannot be made
                // until the countdown completes or fails.
                tv_get_code.isEnabled = false
            }
            .`as`(bindLifecycle())
            .subscribe(object : Observer<Long> {
                override fun onNext(t: Long) {
                    // Fills the seconds left into the format_get_code string on every tick.
                    tv_get_code.text = String.format(resources.getString(R.string.format_get_code), t.toString())
                }

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    // On error the button is re-enabled and its label reset, just as on
                    // completion, so a failed timer does not leave it locked.
                    tv_get_code.isEnabled = true
                    tv_get_code.setText(R.string.login_get_code)
                }

                override fun onComplete() {
                    tv_get_code.isEnabled = true
                    tv_get_code.setText(R.string.login_get_code)
                }

                override fun onSubscribe(d: Disposable) {
                }

            })
    }

    override fun useEventBus(): Boolean = true

    /**
     * Delivered on the main thread because the handler starts the countdown, which changes views
     * as soon as it is subscribed; this only receives events because useEventBus returns true.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        // Only CODE_SUCC_VITI is handled; events with any other code are ignored. Each call starts
        // its own countdown, so this event and getCodeSucc each start one.
        when (baseEvent.code) {
            EventCode.CODE_SUCC_VITI -> {
                refrashGetCodeUi()
            }
        }
    }
}
