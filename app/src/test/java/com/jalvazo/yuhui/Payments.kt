package com.jalvazo.yuhui

import com.jalvazo.yuhui.AppRunner.idleUntil
import org.robolectric.shadows.ShadowLog

/**
 * Waits for the served payment SDKs to report back to the app's pay listeners, which only log a result that is not paid.
 * WeChat is not installed, so its wrapper reports a failure. Alipay's PayTask opens no page here: it answers 5000
 * (its repeated-request guard, as Robolectric's clock starts near 0) or, later on the clock, 4000 (its gateway
 * cannot be reached).
 */
object Payments {
    private fun logged(text: String) = ShadowLog.getLogs().any { it.msg?.contains(text) == true }

    fun awaitWechatResult() = idleUntil { logged("PayResp") }

    fun awaitAlipayResult() = idleUntil(60000) { logged("resultStatus={5000}") || logged("resultStatus={4000}") }
}
