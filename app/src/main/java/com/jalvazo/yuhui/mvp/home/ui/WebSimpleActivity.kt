/*
 * Shows a web page in a screen with a title bar, a load-progress bar and an optional share icon.
 * The companion openActivity builds an intent with "url" and "title" extras, plus "IS_SHARE" in
 * one overload, and starts it through AppManager. getBundleExtras stores the share flag, and
 * initView uses that flag to show or hide the icon, so the flag must be read before initView runs.
 * initData loads the url into the web view and drives the progress bar from load callbacks.
 * initListener closes the screen on the title bar's left button and opens a share dialog from the
 * icon.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.util.replaceAccessToken
import com.jalvazo.yuhui.view.ShareDialog
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import org.jetbrains.anko.sdk27.coroutines.onClick

class WebSimpleActivity : BaseWebActivity<IPresenter>() {

    /**
     * Set from the IS_SHARE extra and read in initView to choose the share icon's visibility.
     */
    private var isShare: Boolean = false
    private var ivShare: ImageView? = null

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun getBundleExtras(extras: Bundle?) {
        super.getBundleExtras(extras)
        // A missing key reads back as false, so the three-argument openActivity gives isShare =
        // false; only a null extras bundle throws.
        this.isShare = extras?.getBoolean("IS_SHARE") ?: throw NullPointerException()
    }

    override fun initView(savedInstanceState: Bundle?) {
        super.initView(savedInstanceState)
        // This lookup in the title bar's right custom view can yield null, and the later ?. calls
        // then do nothing.
        this.ivShare = mCommonTitleBar.rightCustomView.findViewById(R.id.iv_share)
        if (isShare) {
            ivShare?.visibility = View.VISIBLE
        } else {
            ivShare?.visibility = View.GONE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        initWebView(url, null, object : BaseWebActivity.onWebProgressListener {
            override fun onProgressStart(newProgress: Int) {
                // Each progress callback shows the bar again, so a later load after completion
                // makes it visible once more.
                findViewById<ProgressBar>(R.id.pb).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.pb).progress = newProgress
            }

            override fun onProgressComplete() {
                findViewById<ProgressBar>(R.id.pb).visibility = View.GONE
            }
        })
    }

    override fun initListener() {

        // action 2 is the left (back) button
        findViewById<CommonTitleBar>(R.id.titleBar).setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        // Each tap creates and shows a new ShareDialog instance.
        ivShare?.onClick {
            var shareDialog = ShareDialog.newInstance()
            shareDialog.show(supportFragmentManager, "shareDialog")
            shareDialog.setOnShareListenner(object : ShareDialog.OnShareListenner {
                override fun onShare(type: ShareDialog.ShareType) {
                    // Works on a local copy passed through replaceAccessToken with "isshare" and
                    // "1", so the activity's own url is left unchanged.
                    var url = this@WebSimpleActivity.url
                    url = url.replaceAccessToken("isshare", "1")
                    when (type) {
                        ShareDialog.ShareType.WECHAT -> {
                        }
                        ShareDialog.ShareType.QQZONE -> {
                        }
                        ShareDialog.ShareType.WECHAT_CIRCLE -> {
                        }
                        ShareDialog.ShareType.WEIBO -> {
                        }
                        else -> {
                        }
                    }
                }
            })
        }

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_web_simple
    }

    companion object {

        /**
         * With a null context no target class is set on the intent, and the start goes through
         * AppManager, not through the context.
         */
        fun openActivity(context: Context?, url: String?, title: String?, isShare: Boolean?) {
            val intent = Intent()
            context?.let {
                intent.setClass(context, WebSimpleActivity::class.java)
            }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            // When isShare is null the key is omitted, and the screen reads it back as false.
            isShare?.let {
                bundle.putBoolean("IS_SHARE", isShare)
            }
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }


        /**
         * This overload never puts IS_SHARE, so the screen opens with the share icon hidden.
         */
        fun openActivity(context: Context?, url: String?, title: String?) {
            val intent = Intent()
            context?.let {
                intent.setClass(context, WebSimpleActivity::class.java)
            }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", title)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
