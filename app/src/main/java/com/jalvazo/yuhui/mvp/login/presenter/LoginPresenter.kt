/*
 * Drives the login screen by checking the phone number and then either a password or an SMS code,
 * asking the model to log in, storing the result through the one-argument login extension and
 * telling the view. getCode asks the model for an SMS code. threeLogin gets a ShareSDK platform
 * and authorizes it if needed. It then exchanges the platform user ID for a token, and a reply
 * with code 103 opens BindPhoneActivity instead of logging in.
 */
package com.jalvazo.yuhui.mvp.login.presenter

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.framework.ShareSDK
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qq.QQ
import cn.sharesdk.wechat.friends.Wechat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.login
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.shareLogin
import com.jalvazo.yuhui.mvp.login.contract.LoginContract
import com.jalvazo.yuhui.mvp.login.ui.BindPhoneActivity
import org.jetbrains.anko.runOnUiThread
import timber.log.Timber
import java.util.HashMap

/**
 * Keeps no state of its own: mModel and mRootView come from BasePresenter, and each request is
 * registered through addDispose.
 */
class LoginPresenter(model: LoginContract.Model, rootView: LoginContract.View)
    : BasePresenter<LoginContract.Model, LoginContract.View>(model, rootView) {

    /**
     * loginModel picks the credential: 1 needs pwd and 2 needs code. Any other value passes the
     * phone check and then does nothing. Both modes send all four values to mModel.login.
     */
    fun login(phone: String, pwd: String, code: String, loginModel: Int) {
        if (phone.isEmpty()) {
            mRootView.showMessage("请输入手机号")
            return
        }

        when (loginModel) {
            1 -> {
                if (pwd.isEmpty()) {
                    mRootView.showMessage("请输入密码")
                    return
                }
                // it.phone is set from the typed phone before login(it), so the stored result
                // carries the number the user entered.
                addDispose(runDialogSubscriber(mModel.login(loginModel, phone, code, pwd),
                        mRootView.currentActivity, onSuccess = {
                    it.phone = phone
                    login(it)
                    mRootView.loginSucc()
                }))
            }
            2 -> {
                if (code.isEmpty()) {
                    mRootView.showMessage("请输入验证码")
                    return
                }
                addDispose(runDialogSubscriber(mModel.login(loginModel, phone, code, pwd), bindLifecycle(),
                        mRootView.currentActivity, onSuccess = {
                    it.phone = phone
                    login(it)
                    mRootView.loginSucc()
                }))
            }
        }

    }

    /**
     * Only an empty phone is rejected. mModel.getSms receives the fixed value 2 along with it, and
     * the view is told only on success.
     */
    fun getCode(phone: String) {
        if (phone.isEmpty()) {
            mRootView.showMessage("请输入手机号")
            return
        }
        addDispose(runDialogSubscriber(mModel.getSms(phone, 2), bindLifecycle(),
                mRootView.currentActivity, onSuccess = {
            mRootView.getCodeSucc()
        }))
    }


    /**
     * 第三方授权登录（微信 / QQ / 新浪微博）
     */
    fun threeLogin(name: String) {
        // Maps the platform name to the type sent to get_token and BindPhoneActivity: Wechat gives
        // 1, QQ gives 2, SinaWeibo gives 6 and anything else gives 0. For example, QQ.NAME yields
        // 2.
        val type = when {
            name == Wechat.NAME -> 1
            name == QQ.NAME -> 2
            name == SinaWeibo.NAME -> 6
            else -> 0
        }
        // If ShareSDK returns null for this name, platform?.run skips everything and the user sees
        // no message.
        val platform = ShareSDK.getPlatform(name)
        platform?.run {
            // A still-valid authorization reuses the stored userId without prompting again. A null
            // userId ends the attempt silently.
            if (platform.isAuthValid) {
                val userId = platform.db.userId
                userId?.also {

                    // One callback reads the reply's code. A null reply or null code counts as 0.
                    // Code 103 passes the platform's ID, name, icon and type to BindPhoneActivity,
                    // and any other code removes the account so the next attempt reauthorizes. The
                    // other callback logs in with the result.
                    addDispose(runCommonSubscriber(mModel.get_token(type, it), {

                        // 103: 账号未绑定手机号
                        if (it?.code ?: 0 == 103) {
                            BindPhoneActivity.openActivity(
                                    mRootView.currentActivity,
                                    platform.db?.userId,
                                    platform.db?.userName,
                                    platform.db?.userIcon,
                                    type
                            )
                        } else {
                            platform.removeAccount(true)
                        }
                    }, {
                        // Resolves to the imported one-argument login, not to this class's
                        // four-argument method.
                        login(it)
                        mRootView.loginSucc()
                    }))
                }
            } else {
                // Without valid authorization, shareLogin runs the platform's own flow and reports
                // back through this listener.
                shareLogin(mRootView.currentActivity, platform, object : PlatformActionListener {
                    override fun onComplete(completedPlatform: Platform?, action: Int, res: HashMap<String, Any>?) {

                        // Posts the work to the UI thread through the application context before
                        // touching mRootView or starting requests.
                        App.me<App>().runOnUiThread {
                            // Only the user-info action is handled; any other action completes
                            // with no effect.
                            if (action == Platform.ACTION_USER_INFOR) {
                                val db = completedPlatform?.db

                                var token = db?.token //获取授权token
                                var gender = db?.userGender //获取用户性别
                                var userIcon = db?.userIcon //获取用户头像
                                var userId = db?.userId //获取用户ID
                                var userName = db?.userName //获取用户名

                                // Same token exchange as the valid-authorization path, but it uses
                                // the freshly completed db. A null userId sends no request.
                                db?.userId?.let {
                                    Timber.e(it)

                                    addDispose(runCommonSubscriber(mModel.get_token(type, it), {
                                        Timber.e("11111")
                                        if (it?.code ?: 0 == 103) {
                                            BindPhoneActivity.openActivity(
                                                    mRootView.currentActivity,
                                                    db.userId,
                                                    db.userName,
                                                    db.userIcon,
                                                    type
                                            )
                                        } else {
                                            // platform here is the one captured by threeLogin, not
                                            // completedPlatform.
                                            platform.removeAccount(true)
                                        }
                                    }, {
                                        login(it)
                                        mRootView.loginSucc()
                                    }))
                                }
                            }
                        }
                    }

                    // Cancel and error are only logged; the view shows nothing.
                    override fun onCancel(platform: Platform?, action: Int) {

                        Timber.d("登录取消")
                    }

                    override fun onError(platform: Platform?, action: Int, throwable: Throwable?) {
                        Timber.d("登录出错")
                    }
                })

            }
        }

    }


}
