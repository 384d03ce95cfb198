package com.jalvazo.yuhui

import android.app.Activity
import com.jalvazo.yuhui.AppRunner.idleUntil
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Waits for the served payment SDKs to report back to the app's pay listeners (which log the result). */
object Payments {
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    /** WeChat is not installed, so the pay wrapper reports a failure. */
    fun awaitWechatResult() = idleUntil { logged("PayResp") }

    /** Alipay with no wallet: if the SDK opens its pay page, the user leaves it; then the SDK reports not paid. */
    @Suppress("UNCHECKED_CAST")
    fun awaitAlipayResult() {
        val app = RuntimeEnvironment.getApplication()
        val page = { shadowOf(app).peekNextStartedActivity()?.component?.className?.takeIf { it.startsWith("com.alipay") } }
        idleUntil(60000) { logged("resultStatus=") || page() != null }
        page()?.let { name ->
            val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, shadowOf(app).nextStartedActivity).setup().get()
            activity.onBackPressed()
            idleUntil(60000) { logged("resultStatus=") }
        }
        println("alipay: page=${page()} " + ShadowLog.getLogs().filter { it.msg?.contains("resultStatus=") == true }.map { it.msg })
    }
}
