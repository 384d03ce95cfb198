/*
 * Pushes native results into the page held by the X5WebView by loading javascript: URLs that call
 * page functions. Each call waits 200 ms and does nothing when the web view is null.
 */
package com.jalvazo.yuhui.js

import androidx.fragment.app.FragmentActivity
import com.jalvazo.yuhui.view.X5WebView
import org.json.JSONObject
import timber.log.Timber

class NativeHelper(private var activity: FragmentActivity?, private var x5WebView: X5WebView?) {
    fun xianShengSuccess(json: String?) {
        x5WebView?.let {
            it.postDelayed(object : Runnable {
                override fun run() {
                    // JSONObject.quote turns the text into a JavaScript string literal. A null
                    // json reaches the page as the string "null".
                    x5WebView?.loadUrl("javascript:window.xianShengSdkResult(${JSONObject.quote(json.toString())})")
                    Timber.e("原生回传数据给js，调用了xianShengSdkResult$json")
                }
            }, 200)
        }

    }

    fun pkData(token: String?, typeId: String?, phase: String?, level: String?) {


        x5WebView?.let {
            it.postDelayed(object : Runnable {
                override fun run() {
                    // Each argument goes through jsArg, so quotes inside a token cannot break the
                    // call.
                    x5WebView?.loadUrl("javascript:pkData(${jsArg(token)},${jsArg(typeId)},${jsArg(phase)},${jsArg(level)},)")
                }
            }, 200)
        }

    }

    /**
     * For example, a null value becomes the bare literal null, and ab"c becomes "ab\"c".
     */
    private fun jsArg(value: String?): String = if (value == null) "null" else JSONObject.quote(value)


}
