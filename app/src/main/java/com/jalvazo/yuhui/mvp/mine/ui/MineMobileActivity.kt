/*
 * Lets the user change the bound phone number. The user types a new number and gets a verification
 * code through a web page in WebCodeActivity, then sends password, number and code to the
 * presenter. A 60-second countdown on the get-code button can be started in two ways: by the
 * presenter's sentCodeOk callback or by an EventBus event. When the change succeeds, a success tip
 * shows, and after two seconds the screen closes and the user is logged out.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.ext.loginOut
import com.jalvazo.yuhui.js.WebCodeActivity
import com.jalvazo.yuhui.mvp.mine.contract.MineMobileContract
import com.jalvazo.yuhui.mvp.mine.model.MineMobileModel
import com.jalvazo.yuhui.mvp.mine.presenter.MineMobilePresenter
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_mine_info_mobile.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.util.concurrent.TimeUnit
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.js.CommJsHelper

class MineMobileActivity : BaseActivity<MineMobilePresenter>(), MineMobileContract.View {

    override fun useEventBus(): Boolean {
        return true
    }

    var mobile = ""

    override fun getLayoutResID(): Int {
        return R.layout.activity_mine_info_mobile
    }

    override fun getBundleExtras(extras: Bundle?) {
        //获取传递参数
        extras?.run {
            // Falls back to "" when the key is missing, and also when openActivity stored a null
            // mobile.
            mobile = this.getString("mobile","")
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {

        mPresenter = MineMobilePresenter(MineMobileModel(), this)
    }

    override fun initListener() {

        tv_get_code.onClick {

            // Only checks that the field is not empty; the number's format is not checked here.
            if (et_login.text.toString().isEmpty()) {
                showMessage("请输入正确的手机号码")
                return@onClick
            }

            // The code request goes through a web page, with TYPE_REG, the code URL, a page title
            // and the typed number.
            WebCodeActivity.openActivity(this@MineMobileActivity,CommJsHelper.TYPE_REG,ComParamContact.AppUrl.BASE_URL_V2_CODE,"获取验证码",et_login.text.toString())
        }

        btnSure2.onClick {
            // The arguments go in the order password, new number, code. Checking them is left to
            // the presenter.
            mPresenter.modifyMobile(et_pwd.text.toString() ,et_login.text.toString(), et_code.text.toString())
        }

        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
    }

    override fun modifyMobileOk() {
        val tipDialog = QMUITipDialog.Builder(this)
                .setIconType(QMUITipDialog.Builder.ICON_TYPE_SUCCESS)
                .setTipWord("手机号更换成功")
                .create()
        tipDialog.setCanceledOnTouchOutside(true)
        tipDialog.show()

        // The rx timer waits two seconds before dismissing the tip, finishing and logging out. The
        // dialog is dismissed before finish so it is not left over the closing window.
        io.reactivex.Observable.timer(2, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindLifecycle())
                .subscribe {
                    tipDialog.dismiss()
                    finish()
                    loginOut()
                }
    }

    override fun sentCodeOk() {

        refreshMsgCode()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        // event code that restarts the countdown
        if (baseEvent.code == EventCode.CODE_SUCC_VITI) {
            refreshMsgCode()
        }
    }

    /**
     * 开始计时 开启定时器
     */
    private fun refreshMsgCode() {

        val timeS = 60.toLong() //60s
        // interval(0, 1) emits 0, 1, 2… starting at once. take(61) stops after 61 ticks, and map
        // turns them into 60, 59 … 0. So the button shows 60 right away and completes about 60
        // seconds later, after showing 0.
        io.reactivex.Observable.interval(0, 1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .take(timeS + 1)
                .map { (timeS - it).toLong() }
                .doOnSubscribe {
                    // The button is disabled as soon as the countdown is subscribed, so it cannot
                    // request a new code while counting.
                    tv_get_code.isEnabled = false
                }
                .`as`(bindLifecycle())
                .subscribe(object : Observer<Long> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(aLong: Long) {
                        val format = resources.getString(R.string.format_get_code)
                        // The remaining seconds are passed to the format resource as a string.
                        tv_get_code.text = String.format(format, aLong.toString())
                    }

                    override fun onError(e: Throwable) {
                        e.printStackTrace()
                        // An error restores the button the same way completion does, so the user
                        // can request a code again.
                        tv_get_code.isEnabled = true
                        tv_get_code.setText(R.string.login_get_code)
                    }

                    override fun onComplete() {
                        tv_get_code.isEnabled = true
                        tv_get_code.setText(R.string.login_get_code)
                    }
                })
    }

    companion object {
        /**
         * mobile may be null. getBundleExtras then reads the null back as "".
         */
        fun openActivity(context: Context, mobile:String?) {
            val intent = Intent()
            intent.setClass(context, MineMobileActivity::class.java)
            val bundle = Bundle()
            //传递手机号到目标Activity
            bundle.putString("mobile", mobile)
            //把bundle设置到intent
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

}
