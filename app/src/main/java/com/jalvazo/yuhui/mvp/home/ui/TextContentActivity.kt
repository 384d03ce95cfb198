/*
 * Shows a titled page with a rich-text body taken from Intent extras, plus an optional share icon
 * in the title bar. openActivity packs title, content and optionally isShare into a Bundle.
 * getBundleExtras reads them back into fields: initView uses them for the title text and the
 * icon's visibility, and initData renders the body with RichText. Tapping the icon opens
 * ShareDialog, whose choice builds ShareSDK parameters for one platform. This activity, which
 * implements PlatformActionListener, is passed along with them and reports the outcome.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.http.api.Wap
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.view.ShareDialog
import com.blankj.utilcode.util.ImageUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.zzhoujay.richtext.RichText

import java.util.HashMap

import kotlinx.android.synthetic.main.activity_text_content.*

import org.jetbrains.anko.sdk27.coroutines.onClick

import timber.log.Timber
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class TextContentActivity : BaseActivity<IPresenter>(), PlatformActionListener {

    companion object {

        /**
         * Keys shared by both openActivity overloads and getBundleExtras; the isShare key is a
         * string literal in both places, so a change must be made in both.
         */
        var TITLE = "title"
        var CONTENT = "content"

        /**
         * Opens the page with no share flag; getBundleExtras then reads isShare as false, since
         * Bundle.getBoolean returns false for a missing key. The start itself goes through
         * AppManager, not through context.
         */
        fun openActivity(context: Context, title: String?, content: String?) {
            val intent = Intent()
            intent.setClass(context, TextContentActivity::class.java)
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(CONTENT, content)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * Same as the three-argument overload, but also stores isShare, which decides whether the
         * share icon is shown.
         */
        fun openActivity(context: Context, title: String?, content: String?, isShare: Boolean) {
            val intent = Intent()
            intent.setClass(context, TextContentActivity::class.java)
            val bundle = Bundle()
            bundle.putString(TITLE, title)
            bundle.putString(CONTENT, content)
            bundle.putBoolean("isShare", isShare)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    private var ivShare: ImageView? = null
    private var isShare = false
    private var title: String? = null
    private var content: String? = null

    override fun getBundleExtras(extras: Bundle) {
        title = extras.getString(TITLE)
        content = extras.getString(CONTENT)
        isShare = extras.getBoolean("isShare")
    }


    override fun getLayoutResID(): Int = R.layout.activity_text_content

    override fun initView(savedInstanceState: Bundle?) {

            // The share icon sits inside the title bar's custom right view, so it is looked up
            // there; if that view has no iv_share, ivShare stays null and the safe calls below do
            // nothing.
            ivShare = titleBar.rightCustomView.findViewById(R.id.iv_share)

        // Relies on getBundleExtras having filled title; a null title leaves the title bar text as
        // the layout sets it.
        title?.let {
            titleBar.centerTextView.text = it
        }
        if (isShare){
            ivShare?.visibility = View.VISIBLE
        }else{
            ivShare?.visibility = View.GONE
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Null content leaves the text view empty; RichText is bound to this activity so
        // RichText.clear in onDestroy can drop what it holds for it.
        content?.let {
            RichText.from(it).bind(this).into(findViewById(R.id.text))
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        titleBar.setListener { view, action, extra ->
            // left button closes the page
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
        // Attached whenever ivShare was found, even when the icon is hidden, so a hidden icon
        // simply receives no taps.
        ivShare?.onClick {
            doShare()
        }
    }

    override fun onDestroy() {
        // Clears RichText state bound to this activity in initData before the base class finishes
        // destruction.
        RichText.clear(this)
        super.onDestroy()
    }

    /**
     * Each dialog choice builds a fresh ShareParams from the fixed Wap share title, text and link,
     * plus a bitmap of the launcher icon; the page's own title and content are not shared. Weibo
     * gets only text, with the link appended to it. QZone uses titleUrl rather than url and sets
     * no share type. The activity is handed to ShareUtils as the PlatformActionListener.
     */
    private fun doShare() {
        val dialog = ShareDialog.newInstance()
        dialog.show(supportFragmentManager, "shareDialog")
        dialog.setOnShareListenner(object : ShareDialog.OnShareListenner {
            override fun onShare(type: ShareDialog.ShareType) {
                when (type) {
                    ShareDialog.ShareType.WECHAT -> {
                        val params = Platform.ShareParams()
                        params.shareType = Platform.SHARE_WEBPAGE
                        params.title = Wap.COMMON_SHARE_TITLE
                        params.text = Wap.COMMON_SHARE_CONTENT
                        params.url = Wap.COMMON_SHARE
                        params.text = Wap.COMMON_SHARE_CONTENT
                        params.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                        ShareUtils.share(params, Wechat.NAME, this@TextContentActivity)
                    }
                    ShareDialog.ShareType.QQZONE -> {
                        val params = Platform.ShareParams()
                        params.title = Wap.COMMON_SHARE_TITLE
                        params.titleUrl = Wap.COMMON_SHARE
                        params.text = Wap.COMMON_SHARE_CONTENT
                        params.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                        ShareUtils.share(params, QZone.NAME, this@TextContentActivity)
                    }
                    ShareDialog.ShareType.WECHAT_CIRCLE -> {
                        val params = Platform.ShareParams()
                        params.shareType = Platform.SHARE_WEBPAGE
                        params.title = Wap.COMMON_SHARE_TITLE
                        params.titleUrl = Wap.COMMON_SHARE
                        params.text = Wap.COMMON_SHARE_CONTENT
                        params.url = Wap.COMMON_SHARE
                        params.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                        ShareUtils.share(params, WechatMoments.NAME, this@TextContentActivity)
                    }
                    ShareDialog.ShareType.WEIBO -> {
                        val params = Platform.ShareParams()
                        params.text = Wap.COMMON_SHARE_CONTENT + Wap.COMMON_SHARE
                        ShareUtils.share(params, SinaWeibo.NAME, this@TextContentActivity)
                    }
                    else -> {}
                }
            }
        })

    }

    /**
     * Shows a success message to the user; the cancel and error callbacks below only write to the
     * log.
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        showMessage("分享成功")
    }


    override fun onCancel(platform: Platform?, action: Int) {
        Timber.d("分享取消")
    }

    override fun onError(platform: Platform?, action: Int, error: Throwable?) {
        Timber.d("分享出错")
    }

}
