/*
 * Connects the app's signed-in user to the Hyphenate customer-service SDK and opens its chat
 * screen. initHx sets up ChatClient with the app key and tenant, and it sets up the UI provider
 * only when that succeeds. loginHx signs in quietly in the background. chat and loginHxToIm sign
 * in only when needed and then start the chat activity. Every path checks the shared UserInfoSp
 * state, meaning the app's login flag and the stored hx_id, and users who are logged out are sent
 * to LoginActivity.
 */
package com.jalvazo.yuhui.util

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.widget.Toast
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.hyphenate.chat.ChatClient
import com.hyphenate.helpdesk.callback.Callback
import com.hyphenate.helpdesk.easeui.UIProvider
import com.hyphenate.helpdesk.easeui.util.IntentBuilder
import timber.log.Timber

class ChatUtils {
    companion object {
        @JvmStatic
        fun chat(mActivity: Activity) {
            loginHxToIm(mActivity)
        }

        /**
         * Signs in without opening any screen. It does nothing when the app user is logged out,
         * the SDK already has a session, or hx_id is null or empty.
         */
        fun loginHx() {
            if (UserInfoSp.instance.isLogin) {
                if (!ChatClient.getInstance().isLoggedInBefore) {
                    if (UserInfoSp.instance.hx_id.isNullOrEmpty()) {
                        return
                    }
                    // The login is asynchronous and its result only reaches the log, so callers
                    // get no signal of success or failure.
                    ChatClient.getInstance().login(UserInfoSp.instance.hx_id, "<HX_PASSWORD>", object : Callback {
                        override fun onSuccess() {
                            Timber.e("环信客服登录成功")
                        }

                        override fun onError(code: Int, error: String) {
                            Timber.e("环信客服登录失败.code = $code;error=$error")
                        }

                        override fun onProgress(progress: Int, status: String) {
                        }

                    })
                }
            }
        }

        fun loginHxToIm(activity: Context) {
            if (UserInfoSp.instance.isLogin) {
                // When the SDK already has a session, the chat opens at once and the method
                // returns, so the login below is skipped.
                if (ChatClient.getInstance().isLoggedInBefore) {

                    //设置客服通道id，开发者需根据环信官网账号的数据进行设置
                    val intentBuilder = IntentBuilder(activity)
                    // These two calls set which customer-service channel the chat screen uses and
                    // the title it shows.
                    intentBuilder.setServiceIMNumber("kefu")
                    intentBuilder.setTitleName("在线咨询")
                    activity.startActivity(intentBuilder.build())
                    return
                }
            }


            if (UserInfoSp.instance.isLogin) {
                if (!ChatClient.getInstance().isLoggedInBefore) {
                    // A missing hx_id ends the method quietly, without the login prompt that
                    // logged-out users get.
                    if (UserInfoSp.instance.hx_id.isNullOrEmpty()) {
                        return
                    }
                    ChatClient.getInstance().login(UserInfoSp.instance.hx_id, "<HX_PASSWORD>", object : Callback {
                        override fun onSuccess() {
                            Timber.e("环信客服登录成功")
                            //设置客服通道id，开发者需根据环信官网账号的数据进行设置
                            val intentBuilder = IntentBuilder(activity)
                            intentBuilder.setServiceIMNumber("kefu")
                            intentBuilder.setTitleName("在线咨询")
                            // The chat opens only after login succeeds; an error leaves nothing on
                            // screen beyond the log entry.
                            activity.startActivity(intentBuilder.build())
                        }

                        override fun onError(code: Int, error: String) {
                            Timber.e("环信客服登录失败.code = $code;error=$error")
                        }

                        override fun onProgress(progress: Int, status: String) {
                        }

                    })
                } else {
                    Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                    activity.startActivity(Intent(activity, LoginActivity::class.java))
                }
            } else {
                // Logged-out users get a short toast and are sent to LoginActivity instead of the
                // chat.
                Toast.makeText(activity, "请先登录", Toast.LENGTH_SHORT).show()
                activity.startActivity(Intent(activity, LoginActivity::class.java))
            }
        }

        fun initHx(context: Context) {
            val options = ChatClient.Options()
            options.setAppkey("<HX_APP_KEY>")
            options.setTenantId("<HX_TENANT_ID>")

            // UIProvider is set up only when ChatClient.init returns true, so a failed init leaves
            // the UI layer untouched.
            if (ChatClient.getInstance().init(context, options)) {
                UIProvider.getInstance().init(context)
            }
        }
    }
}
