/*
 * Settings screen that shows the app version and disk cache size, opens the help, feedback,
 * agreement and account screens, clears the cache and logs out. The cache size is read in an
 * Observable passed through RxSchedulers.io2main() before the label is set. Clearing follows the
 * same path, so the label always reflects a fresh read.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.allen.library.SuperTextView
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.ext.loginOut
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.util.RxSchedulers
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.CacheDiskUtils
import com.blankj.utilcode.util.ConvertUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import io.reactivex.Observable

import kotlinx.android.synthetic.main.activity_setting.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class SettingActivity : BaseActivity<IPresenter>() {
    override fun getLayoutResID(): Int = R.layout.activity_setting

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // The version name gets a "V  " prefix, so 1.2.0 shows as "V  1.2.0".
        findViewById<SuperTextView>(R.id.tv_update).setRightString("V  " + AppUtils.getAppVersionName())

        // Show the current disk cache size in MB
        Observable.create<Long> {
            // App.me() is cast to App to reach its cacheDir, the same directory the clear action
            // uses.
            val cacheSize = CacheDiskUtils.getInstance((App.me() as App).cacheDir).cacheSize
            it.onNext(cacheSize)
        }.compose(RxSchedulers.io2main())
         .subscribe {
                // byte2MemorySize divides the byte count by 1048576, so 3145728 bytes displays as
                // "3.0MB".
                findViewById<SuperTextView>(R.id.tv_clear_cache).setRightString(ConvertUtils.byte2MemorySize(it, 1048576).toString() + "MB")
            }

    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener{
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // Only the left button closes the screen; every other title bar action is ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON){
                    finish()
                }
            }
        })

        tv_question.onClick {
            QuestionActivity.openActivity(this@SettingActivity)
        }

        tv_feedback.onClick {
            FeedBackActivity.openActivity(this@SettingActivity)
        }

        tv_pro.onClick {
            WebSimpleActivity.openActivity(this@SettingActivity,"https://app.example/h5/userAgreement.html","用户协议")
        }

        btn_loginout.onClick {
            loginOut()
        }

        // Clear the disk cache, then show the remaining size
        tv_clear_cache.onClick {
            Observable.create<Long> {
                CacheDiskUtils.getInstance((App.me() as App).cacheDir).clear()
                // The size is read again after clearing instead of assuming zero, so anything left
                // in the cache still shows.
                val cacheSize = CacheDiskUtils.getInstance((App.me() as App).cacheDir).cacheSize
                it.onNext(cacheSize)
            }.compose(RxSchedulers.io2main())
             .subscribe {
                    findViewById<SuperTextView>(R.id.tv_clear_cache).setRightString(ConvertUtils.byte2MemorySize(it, 1048576).toString() + "MB")
                }

        }
        
        tv_account.onClick { 
            AccountActivity.openActivity(this@SettingActivity)
        }
    }

    companion object {
        /**
         * The context only supplies the class for setClass; AppManager starts the activity, with
         * an empty Bundle as its extras.
         */
        fun openActivity(context: Context){
            val intent = Intent()
            intent.setClass(context, SettingActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
