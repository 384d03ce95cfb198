/*
 * Shows the splash screen, asks for runtime permissions and then sends the user to a guide screen
 * or the main screen, closing itself either way. On API 23 and up, AndPermission requests the
 * listed permissions, and both its granted and denied callbacks lead to doMain. Granting or
 * refusing therefore never blocks navigation. It only decides whether crash capture is set up. The
 * remaining lifecycle hooks are left empty.
 */
package com.jalvazo.yuhui.mvp.login.ui

import android.Manifest
import android.os.Build
import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.blankj.utilcode.util.CrashUtils
import com.fdy.common.mvp.IPresenter
import com.yanzhenjie.permission.AndPermission
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class SplashActivity : BaseActivity<IPresenter>() {
    override fun getBundleExtras(extras: Bundle) {

    }

    override fun getLayoutResID()= R.layout.activity_splash

    override fun initListener() {
        // Runtime permission prompts exist only from API 23. Below that, permissions come from the
        // install, so navigation starts at once.
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .runtime()
                    .permission(
                            Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.RECORD_AUDIO
                    )
                    .onGranted {
                        // Crash capture is set up only on the all-granted path. On denial it is
                        // skipped, but navigation still proceeds.
                        CrashUtils.init()
                        doMain()
                    }
                    .onDenied {
                        doMain()
                    }
                    .start()
        } else {
            doMain()
        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    private fun doMain() {
        // A zero-delay timer emits exactly one value, so the routing below runs once and
        // asynchronously, not inside the permission callback.
        Observable.timer(0, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe {
                    // When isFirstOpen is true the guide opens, otherwise the main screen opens.
                    // Both branches call finish so the splash is not left on the back stack.
                    if (UserInfoSp.instance.isFirstOpen) {
                        GuideActivity.openActivity(this)
                        finish()
                    } else{
                        MainActivity.openActivity(this)
                        finish()
                    }
                }
    }
}
