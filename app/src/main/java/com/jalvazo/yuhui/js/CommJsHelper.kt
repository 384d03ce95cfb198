/*
 * Runs the result of a slide-verification step inside a web page. The page calls getSlideData with
 * a JSON string, and the helper uses the stored type to send those fields, with the phone number,
 * to one of two CommonService requests. On success it posts an event and closes the activity. All
 * four constructor values are set once by the hosting activity, and the type must be one of the
 * three constants for anything to happen.
 */
package com.jalvazo.yuhui.js

import android.webkit.JavascriptInterface
import androidx.fragment.app.FragmentActivity
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.view.X5WebView
import com.fdy.common.base.app.BaseApp
import com.fdy.common.event.BaseEvent
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject
import timber.log.Timber
import com.jalvazo.yuhui.event.EventCode

/**
 * The type chooses the request sent. The phone is sent unchanged with every request, and the
 * activity owns the loading dialog and is finished on success.
 */
class CommJsHelper(var webView: X5WebView?, var activity: FragmentActivity?, var type: Int?, var phone: String?) {
    companion object {
        const val TYPE_REG = 1
        const val TYPE_FIND = 2
        const val TYPE_LOGIN = 3
    }


    /**
     * The web page calls this by name through the bridge, so renaming it breaks the page.
     */
    @JavascriptInterface
    fun getSlideData(data: String?) {
        // Parsing and the request are posted to the handler from BaseApp.handler(), so they do not
        // run on the thread the JavaScript bridge calls in on.
        BaseApp.handler().post(object : Runnable {
            override fun run() {
                Timber.d(data)
                // A null payload is dropped silently, and no request is made.
                if (data != null) {
                    try {
                        var jsonObj = JSONObject(data)
                        // optString gives an empty string for a missing key, so a partial payload
                        // is still sent, with empty fields.
                        var token = jsonObj.optString("token")
                        var csessionid = jsonObj.optString("csessionid")
                        var sig = jsonObj.optString("sig")
                        var value = jsonObj.optString("value")
                        var scene = jsonObj.optString("scene")
                        // The when has no else branch, so a null type or any other number, such as
                        // 0, parses the JSON and then does nothing.
                        when (type) {
                            TYPE_REG -> {
                                CommonService.s_reg_code(
                                    phone,
                                    csessionid,
                                    token,
                                    sig,
                                    scene
                                )
                                    .subscribeWith(object : DialogSubscriber<Any>(activity) {
                                        override fun onSuccuss(t: Any?) {
                                            EventBus.getDefault().post(BaseEvent<Any>(EventCode.CODE_SUCC_VITI))
                                            activity?.finish()
                                        }
                                    })
                            }
                            // Find uses the same s_reg_code request and success handling as
                            // registration.
                            TYPE_FIND -> {
                                CommonService.s_reg_code(
                                    phone,
                                    csessionid,
                                    token,
                                    sig,
                                    scene
                                )
                                    .subscribeWith(object : DialogSubscriber<Any>(activity) {
                                        override fun onSuccuss(t: Any?) {
                                            EventBus.getDefault().post(BaseEvent<Any>(EventCode.CODE_SUCC_VITI))
                                            activity?.finish()
                                        }
                                    })
                            }
                            TYPE_LOGIN -> {
                                // Login is the only type that uses s_log_code.
                                CommonService.s_log_code(phone, csessionid, token, sig, scene)
                                    .subscribeWith(object : DialogSubscriber<Any>(activity) {
                                        override fun onSuccuss(t: Any?) {
                                            // Other screens listen on EventBus for CODE_SUCC_VITI,
                                            // so this post must happen before finish removes the
                                            // activity.
                                            EventBus.getDefault().post(BaseEvent<Any>(EventCode.CODE_SUCC_VITI))
                                            activity?.finish()
                                        }
                                    })
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            }
        })
    }

}
