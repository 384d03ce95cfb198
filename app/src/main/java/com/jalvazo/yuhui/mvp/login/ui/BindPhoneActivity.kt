/*
 * A form where the user enters a phone number, an SMS code and a password, then sends them to the
 * presenter's reg call along with the user id, name, avatar and type. Those four values come from
 * the bundle that openActivity builds and getBundleExtras reads back. Requesting a code goes
 * through the presenter, and only its getCodeSucc callback starts a 60-second countdown on the
 * code button. Two underlined links in the text open the terms page or close the screen.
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
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.login.contract.BindPhoneContract
import com.jalvazo.yuhui.mvp.login.model.BindPhoneModel
import com.jalvazo.yuhui.mvp.login.presenter.BindPhonePresenter
import com.blankj.utilcode.util.SpanUtils
import com.fdy.common.base.app.AppManager

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_bind_phone.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class BindPhoneActivity : BaseActivity<BindPhonePresenter>(), BindPhoneContract.View {

    /**
     * This and the next two fields are filled in getBundleExtras and passed unchanged to reg, so
     * each stays null when its extra is missing.
     */
    private var userid: String? = null
    private var username: String? = null
    private var useravatar: String? = null
    /**
     * This is 0 when the bundle lacks the key, but becomes null if getBundleExtras receives a null
     * bundle.
     */
    private var type: Int? = 0

    companion object {
        /**
         * The keys written here must match those read in getBundleExtras. The context only sets
         * the target class, and AppManager does the launch.
         */
        fun openActivity(context: Context, userid: String?, username: String?, useravatar: String?, type: Int) {
            val intent = Intent()
            intent.setClass(context, BindPhoneActivity::class.java)
            val bundle = Bundle()
            bundle.putString("userid", userid)
            bundle.putString("username", username)
            bundle.putString("useravatar", useravatar)
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_bind_phone
    }

    override fun getBundleExtras(extras: Bundle?) {
        userid = extras?.getString("userid")
        username = extras?.getString("username")
        useravatar = extras?.getString("useravatar")
        type = extras?.getInt("type", 0)
    }


    override fun initView(savedInstanceState: Bundle?) {
        // A transparent highlight stops the tapped link text from showing a colored press
        // background.
        tv_pro.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        tv_login.highlightColor = ContextCompat.getColor(this, android.R.color.transparent)
        SpanUtils.with(tv_pro)
                .append("注册即表示同意ACME")
                .setForegroundColor(ContextCompat.getColor(this, R.color.txt_9092A5))
                .append("《服务条款》")
                .setForegroundColor(ContextCompat.getColor(this, R.color.txt_FF5D32))
                .setUnderline()
                .setClickSpan(mProClickableSpan)
                .create()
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
        mPresenter = BindPhonePresenter(BindPhoneModel(), this)
    }

    override fun initListener() {

        // A selected icon means the password is shown in plain text, and an unselected one means
        // it is masked.
        iv_show_hine_pwd.onClick {
            if (iv_show_hine_pwd.isSelected) {
                iv_show_hine_pwd.isSelected = false
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                // This keeps the cursor at the end of the text after the transformation method is
                // swapped.
                et_pwd.setSelection(et_pwd.text.length)
            } else {
                iv_show_hine_pwd.isSelected = true
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_pwd.setSelection(et_pwd.text.length)
            }
        }

        tv_get_code.onClick {
            // The number is sent as typed. The countdown starts only when the presenter later
            // calls getCodeSucc.
            mPresenter.getCode(et_login.text.toString())
        }

        btn_confirm.onClick {
            // Registration is sent only while the agreement checkbox iv_pro is selected. Otherwise
            // a toast asks the user to agree first.
            if (iv_pro.isSelected) {
                mPresenter.reg(userid,
                        username,
                        useravatar,
                        et_login.text.toString(),
                        et_pwd.text.toString(),
                        et_code.text.toString(),
                        type)
            } else {
                showMessage(getString(R.string.toast_agree_pro))
            }
        }

        iv_pro.onClick {
            // Each tap flips the checkbox's selected state, and btn_confirm reads it.
            iv_pro.isSelected = iv_pro.isSelected == false
        }

        // action 2 is the left title bar button
        titleBar.setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
    }

    override fun getCodeSucc() {
        refrashGetCodeUi()
    }

    private fun refrashGetCodeUi() {
        // interval emits 0, 1, 2… starting at once. take(61) with map { 60 - it } turns these into
        // 60 down to 0, one per second, and then onComplete fires.
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take((60 + 1).toLong())
                .map { 60 - it }
                .doOnSubscribe {
                    // This runs on subscription, before the first tick, so the button cannot start
                    // a second countdown while one is running.
                    tv_get_code.isEnabled = false
                }
                .`as`(bindLifecycle())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                        // At the end of the countdown the button is re-enabled and its label is
                        // restored.
                        tv_get_code.isEnabled = true
                        tv_get_code.setText(R.string.login_get_code)
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: Long) {
                        // t is the number of seconds left. For example, t = 42 is placed into the
                        // format_get_code string.
                        tv_get_code.text = String.format(resources.getString(R.string.format_get_code), t.toString())
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // The error path restores the button the same way onComplete does, so a
                        // failed timer does not leave it disabled.
                        tv_get_code.isEnabled = true
                        tv_get_code.setText(R.string.login_get_code)
                    }
                })
    }

    override fun bindSucc() {
    }

    // 跳转到服务条款
    private val mProClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // This opens the terms page in WebSimpleActivity, titled with the same 服务条款 text shown
            // in the link.
            WebSimpleActivity.openActivity(this@BindPhoneActivity, "https://api.sample.example/" + "wap/reg/students/", "服务条款")
        }

        // The link is drawn in colorPrimary with an underline. Assigning flags replaces every
        // paint flag with only the underline flag, and the next line adds anti-aliasing back.
        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@BindPhoneActivity, R.color.colorPrimary)
            ds.isUnderlineText = true
            ds.flags = Paint.UNDERLINE_TEXT_FLAG
            ds.isAntiAlias = true
        }
    }

    // 跳转到登录
    private val mLoginClickableSpan = object : ClickableSpan() {
        override fun onClick(widget: View) {
            // The login link simply closes this screen and returns to the activity below it in the
            // stack.
            finish()
        }

        override fun updateDrawState(ds: TextPaint) {
            ds.color = ContextCompat.getColor(this@BindPhoneActivity, R.color.colorPrimary)
            ds.isUnderlineText = true
            ds.flags = Paint.UNDERLINE_TEXT_FLAG
            ds.isAntiAlias = true
        }
    }

}
