/*
 * Extension and top-level functions that gate screens on the stored login flag and move the app
 * between signed-in and signed-out states. The isLogin checks read UserInfoSp and open
 * LoginActivity when the flag is false. login and the two logout variants each update UserInfoSp,
 * the ChatClient session and a TagAliasOperatorHelper alias action. They then adjust the activity
 * stack through AppManager and post a BaseEvent on EventBus so other screens can react.
 */
package com.jalvazo.yuhui.ext

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.bean.user.AuthModel
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.login.ui.BindPhoneActivity
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.mvp.login.ui.RegActivity
import com.jalvazo.yuhui.push.TagAliasOperatorHelper
import com.jalvazo.yuhui.util.ChatUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import org.greenrobot.eventbus.EventBus
import timber.log.Timber
import com.jalvazo.yuhui.event.EventCode

/**
 * Returns true when UserInfoSp reports a logged-in user; otherwise it launches LoginActivity from
 * this activity and returns false, so callers can skip the guarded action.
 */
fun Activity.isLogin(): Boolean {
    if (!UserInfoSp.instance!!.isLogin) {
        startActivity(Intent(this, LoginActivity::class.java))
        return false
    }
    return true
}

/**
 * Fragment variant of the same check; the intent uses the host activity as its context.
 */
fun Fragment.isLogin(): Boolean {
    if (!UserInfoSp.instance!!.isLogin) {
        startActivity(Intent(activity, LoginActivity::class.java))
        return false
    }
    return true
}

/**
 * Clears the stored account first, so code reacting to the later LOGIB_OUT event already sees a
 * logged-out UserInfoSp. The ChatClient logout reports through its callback and the result is only
 * logged; the steps after it do not wait for it.
 */
fun loginOut() {
    UserInfoSp.instance!!.clearAccount()
    ChatClient.getInstance().logout(true, object : Callback {
        override fun onSuccess() {
            Timber.e("环信客服退出登录成功")
        }

        override fun onError(code: Int, error: String?) {
            Timber.e("环信客服退出登录失败.code = " + code + ";error=" + error)
        }

        override fun onProgress(progress: Int, status: String?) {}
    })
    val bean = TagAliasOperatorHelper.TagAliasBean()
    bean.action = 3
    // The shared sequence is incremented before the call, so each alias request is passed a number
    // different from the previous one.
    TagAliasOperatorHelper.sequence++
    bean.isAliasAction = true
    TagAliasOperatorHelper.getInstance().handleAction(App.me(), TagAliasOperatorHelper.sequence, bean)
    // Starts LoginActivity and then MainActivity through AppManager, in that order.
    AppManager.getAppManager().startActivity(LoginActivity::class.java)
    AppManager.getAppManager().startActivity(MainActivity::class.java)
    EventBus.getDefault().post(BaseEvent<Any>(EventCode.LOGIB_OUT))
}
/**
 * Same steps as loginOut, but it opens only LoginActivity and not MainActivity; TokenInterceptor
 * calls this when a request fails with 401.
 */
fun loginOutMsgNotTomain() {
    UserInfoSp.instance!!.clearAccount()
    ChatClient.getInstance().logout(true, object : Callback {
        override fun onSuccess() {
            Timber.e("环信客服退出登录成功")
        }

        override fun onError(code: Int, error: String?) {
            Timber.e("环信客服退出登录失败.code = " + code + ";error=" + error)
        }

        override fun onProgress(progress: Int, status: String?) {}
    })
    val bean = TagAliasOperatorHelper.TagAliasBean()
    bean.action = 3
    TagAliasOperatorHelper.sequence++
    bean.isAliasAction = true
    TagAliasOperatorHelper.getInstance().handleAction(App.me(), TagAliasOperatorHelper.sequence, bean)
    AppManager.getAppManager().startActivity(LoginActivity::class.java)
    EventBus.getDefault().post(BaseEvent<Any>(EventCode.LOGIB_OUT))
}
fun login(authModel: AuthModel) {
    // The token and hx_id are saved to UserInfoSp before ChatUtils.loginHx is called.
    UserInfoSp.instance!!.token = authModel.access_token
    UserInfoSp.instance!!.hx_id = authModel.hx_id!!
    ChatUtils.loginHx()
    if (authModel.phone != null) {
        UserInfoSp.instance!!.mobile = authModel.phone!!
        if (authModel.hx_id != null) {
            UserInfoSp.instance!!.hx_id = authModel.hx_id!!
        }
    }
    val bean = TagAliasOperatorHelper.TagAliasBean()
    bean.action = 2
    TagAliasOperatorHelper.sequence++
    bean.alias = authModel.id
    bean.isAliasAction = true
    TagAliasOperatorHelper.getInstance().handleAction(App.me(), TagAliasOperatorHelper.sequence, bean)
    // The login flag is set only after the alias request; then the login, registration and
    // phone-binding screens are closed and LOGIN_SUCC is posted.
    UserInfoSp.instance!!.isLogin=true
    AppManager.getAppManager().killActivity(LoginActivity::class.java)
    AppManager.getAppManager().killActivity(RegActivity::class.java)
    AppManager.getAppManager().killActivity(BindPhoneActivity::class.java)
    EventBus.getDefault().post(BaseEvent<Any>(EventCode.LOGIN_SUCC))
}
