/*
 * Shows a web page for slide verification and connects it to CommJsHelper. openActivity packs url,
 * title, phone and an optional type into the extras. getBundleExtras reads phone and type back,
 * and initData then registers the bridge with them, so the extras must be read before initData
 * runs. A progress bar follows the page's loading progress.
 */
package com.jalvazo.yuhui.js

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class WebCodeActivity : BaseWebActivity<IPresenter>() {
    /**
     * Stays null only when there are no extras. When extras exist but have no "type" key, getInt
     * returns 0, which matches no CommJsHelper branch.
     */
    private var type: Int? = null
    private var phone: String? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_web_code
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)

    }

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        type = extras?.getInt("type")
        phone = extras?.getString("phone")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The url is read by the base class, presumably from the "url" extra.
        initWebView(url, null, object : onWebProgressListener {
            override fun onProgressComplete() {
                // The progress bar is looked up again on every callback rather than kept in a
                // field.
                val progressBar = findViewById<ProgressBar>(R.id.pb)
                progressBar.visibility = View.GONE
            }

            override fun onProgressStart(newProgress: Int) {
                val progressBar = findViewById<ProgressBar>(R.id.pb)
                progressBar.visibility = View.VISIBLE
                val progressBar2 = findViewById<ProgressBar>(R.id.pb)
                progressBar2.progress = newProgress
            }
        })
        // The page must call window.testInterface.getSlideData, and the helper keeps the type and
        // phone captured at this moment.
        mWebView.addJavascriptInterface(CommJsHelper(mWebView, this, type, phone), "testInterface")
    }

    override fun initListener() {
        val titleBar = findViewById<CommonTitleBar>(R.id.titleBar)
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * With a null context, the intent has no target class. The type key is written only when
         * type is non-null.
         */
        fun openActivity(context: Context?, type: Int?, url: String?, title: String?, phone: String?) {

            val intent = Intent()
            if (context != null) {
                intent.setClass(context, WebCodeActivity::class.java)
            }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            bundle.putString("phone", phone)
            if (type != null) {
                bundle.putInt("type", type)
            }
            intent.putExtras(bundle)
            // The start goes through AppManager, not through the given context.
            AppManager.getAppManager().startActivity(intent)
        }
    }


}
