/*
 * Account screen that shows the stored mobile number masked and routes to the phone and password
 * screens, while the left title button closes it.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_account.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class AccountActivity : BaseActivity<IPresenter>() {

    companion object {
        fun openActivity(context: Context) {
            // Started through AppManager with an empty Bundle, so getBundleExtras has nothing to
            // read.
            AppManager.getAppManager()
                .startActivity(Intent().apply {
                    setClass(context, AccountActivity::class.java)
                    putExtras(Bundle())
                })
        }
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_account
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        titleBar.setListener { _, position, _ ->
            when (position) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
            }

        }
        tv_phone.onClick {
            // Passes the unmasked mobile from UserInfoSp, not the text shown in tv_phone.
            MineMobileActivity.openActivity(this@AccountActivity,UserInfoSp.instance.mobile)
        }
        tv_pwd.onClick {
            ModifyPwdActivity.openActivity(this@AccountActivity)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun onResume() {
        // The number is re-read from UserInfoSp on every resume, so a value changed elsewhere
        // shows after returning. For example, 13812345678 becomes 138****5678. Text with no
        // 11-digit run stays unchanged, and a null mobile passes null.
        super.onResume()
        // Mask the middle four digits of the phone number
        tv_phone.setRightString(UserInfoSp.instance.mobile?.replace("(\\d{3})\\d{4}(\\d{4})".toRegex(), "$1****$2"))
    }
}
