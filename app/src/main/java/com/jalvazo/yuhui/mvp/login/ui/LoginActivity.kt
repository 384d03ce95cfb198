/*
 * Runs a login screen with two modes, password or verification code, and hands all input to
 * LoginPresenter. The loginModel field is the state that links the mode toggle to the login click:
 * the toggle flips it and shows the matching input group, and the login click sends it along with
 * every text field. Requesting a code opens WebCodeActivity with the typed phone number. The
 * 60-second resend countdown starts only when the presenter calls getCodeSucc or when an EventBus
 * event with CODE_SUCC_VITI arrives. The WeChat, QQ and Weibo buttons pass only the ShareSDK
 * platform name to the presenter.
 */
package com.jalvazo.yuhui.mvp.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.View

import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.js.WebCodeActivity
import com.jalvazo.yuhui.mvp.login.contract.LoginContract
import com.jalvazo.yuhui.mvp.login.model.LoginModel
import com.jalvazo.yuhui.mvp.login.presenter.LoginPresenter
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent

import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.activity_login.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.jalvazo.yuhui.event.EventCode
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.jalvazo.yuhui.js.CommJsHelper

class LoginActivity : BaseActivity<LoginPresenter>(), LoginContract.View {
    companion object {

        const val LOGIN_MODEL_PWD = 1;
        const val LOGIN_MODEL_CODE = 2;

        /**
         * Starts this screen through AppManager with an empty Bundle, because getBundleExtras
         * reads no extras.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, LoginActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }

    /**
     * Starts in password mode, and tv_login_model is the only thing that changes it. It always
     * holds one of the two companion constants.
     */
    private var loginModel = LOGIN_MODEL_PWD

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = LoginPresenter(LoginModel(), this)
    }

    override fun getLayoutResID(): Int = R.layout.activity_login

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        // Each click flips between the two modes. It hides one input group, shows the other and
        // swaps the label text to match, so the visible group and loginModel stay in step.
        tv_login_model.onClick {
            if (loginModel == LOGIN_MODEL_CODE) {
                group_code.visibility = View.GONE
                group_pwd.visibility = View.VISIBLE
                loginModel = LOGIN_MODEL_PWD
                tv_login_model.text = getString(R.string.login_phone_login)
            } else if (loginModel == LOGIN_MODEL_PWD) {
                group_code.visibility = View.VISIBLE
                group_pwd.visibility = View.GONE
                loginModel = LOGIN_MODEL_CODE
                tv_login_model.text = getString(R.string.login_pwd_login)
            }
        }

        btn_login.onClick {
            // All three fields are sent whatever the mode, so the hidden field's text goes too.
            // The presenter has to pick which fields to use from loginModel.
            mPresenter.login(et_login.text.toString(), et_pwd.text.toString(), et_code.text.toString(), loginModel)
        }

        tv_forget_pwd.onClick {
            ForgetActivity.openActivity(this@LoginActivity)
        }

        tv_getcode.onClick {
            // Checks only for empty input. Any non-empty text, even a malformed number, goes on to
            // the code page.
            if (et_login.text.toString().length == 0) {
                showMessage("请输入正确的手机号码")
                return@onClick
            }
            // Does not start the countdown. That waits until success is reported through
            // getCodeSucc or onEvent.
            WebCodeActivity.openActivity(this@LoginActivity, CommJsHelper.TYPE_LOGIN,
                    ComParamContact.AppUrl.BASE_URL_V2_CODE, "获取验证码", et_login.text.toString())
        }

        tv_quick_reg.onClick {
            RegActivity.openActivity(mActivity)
        }


        titleBar.setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        // The selected state means the password is shown in plain text. Each branch moves the
        // cursor back to the end after the transformation method changes.
        iv_show_hine_pwd.onClick {
            if (iv_show_hine_pwd.isSelected) {
                iv_show_hine_pwd.isSelected = false
                et_pwd.transformationMethod = PasswordTransformationMethod.getInstance()
                et_pwd.setSelection(et_pwd.text.length)
            } else {
                iv_show_hine_pwd.isSelected = true
                et_pwd.transformationMethod = HideReturnsTransformationMethod.getInstance()
                et_pwd.setSelection(et_pwd.text.length)
            }
        }
        /*********************** 三方登录 ******************************/
        tv_wechat_login.onClick {
            mPresenter.threeLogin(Wechat.NAME)
        }
        tv_qq_login.onClick {
            mPresenter.threeLogin(QQ.NAME)

        }
        tv_weibo_login.onClick {
            mPresenter.threeLogin(SinaWeibo.NAME)
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getCodeSucc() {
        refrashGetCodeUi()
    }

    override fun loginSucc() {
    }

    /**
     * The interval emits 0, 1, 2 and so on each second, and take(61) stops it after 0..60. The map
     * turns these into 60 down to 0, so the label reads 60 first and 0 last, then onComplete
     * enables the button again. The button is disabled when the subscription starts and is enabled
     * again on either completion or error. bindLifecycle ties the subscription to this activity's
     * lifecycle.
     */
    private fun refrashGetCodeUi() {
        val countTime = 60
        Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(countTime + 1L)
                .map(object : Function<Long, Any> {
                    override fun apply(t: Long): Any {
                        return (countTime - t)
                    }
                })
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(t: Disposable?) {
                        tv_getcode.isEnabled = false
                    }
                })
                .`as`(bindLifecycle())
                .subscribe(object : Observer<Any> {
                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: Any) {
                        tv_getcode.text = resources.getString(R.string.format_get_code).format(t.toString())
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        tv_getcode.isEnabled = true
                        tv_getcode.setText(R.string.login_get_code)
                    }

                    override fun onComplete() {
                        tv_getcode.isEnabled = true
                        tv_getcode.setText(R.string.login_get_code)
                    }
                })
    }

    /**
     * Runs on the main thread, so it can start the countdown, which touches views, directly.
     * Events with any other code are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        if (baseEvent.code == EventCode.CODE_SUCC_VITI) {
            refrashGetCodeUi()
        }
    }

    override fun useEventBus(): Boolean = true
}
