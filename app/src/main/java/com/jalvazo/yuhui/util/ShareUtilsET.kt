/*
 * Offers a platform picker and, once the user picks one, sends a fixed promotional share through
 * ShareUtils.share. doShare builds the dialog, shows it only when a FragmentManager is passed, and
 * attaches a listener. That listener's onShare maps each picked ShareType to a
 * Platform.ShareParams filled from the Wap share constants and the launcher icon. The caller's
 * PlatformActionListener is passed unchanged to every share call, so share results go back to the
 * caller.
 */
package com.jalvazo.yuhui.util

import androidx.fragment.app.FragmentManager

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.http.api.Wap
import com.jalvazo.yuhui.view.ShareDialog
import com.blankj.utilcode.util.ImageUtils

fun doShare(fragmentManager: FragmentManager? = null, listenner: PlatformActionListener? = null) {
    val showNewsDialog = ShareDialog.newInstance()
    // With a null fragmentManager the dialog is built and given its listener but never shown, so
    // no share can start.
    if (fragmentManager != null) {
        showNewsDialog.show(fragmentManager, "shareDialog")
    }
    showNewsDialog.setOnShareListenner(object :
        ShareDialog.OnShareListenner {
        override fun onShare(type: ShareDialog.ShareType) {
            when (type) {
                ShareDialog.ShareType.WECHAT -> {
                    // WeChat and Moments send a webpage card: the link goes in the url field, and
                    // the launcher icon bitmap is loaded again on each tap to serve as the
                    // thumbnail.
                    val sp = Platform.ShareParams()
                    sp.setShareType(Platform.SHARE_WEBPAGE)
                    sp.setTitle(Wap.COMMON_SHARE_TITLE)
                    sp.setText(Wap.COMMON_SHARE_CONTENT)
                    sp.setUrl(Wap.COMMON_SHARE)
                    sp.setText(Wap.COMMON_SHARE_CONTENT)
                    sp.setImageData(ImageUtils.getBitmap(R.mipmap.ic_launcher))
                    ShareUtils.share(sp, Wechat.NAME, listenner)
                }
                ShareDialog.ShareType.QQZONE -> {
                    // QZone gets no share type and takes the link through the title URL instead of
                    // the url field.
                    val sp = Platform.ShareParams()
                    sp.setTitle(Wap.COMMON_SHARE_TITLE)
                    sp.setTitleUrl(Wap.COMMON_SHARE)
                    sp.setText(Wap.COMMON_SHARE_CONTENT)
                    sp.setImageData(ImageUtils.getBitmap(R.mipmap.ic_launcher))
                    ShareUtils.share(sp, QZone.NAME, listenner)
                }
                ShareDialog.ShareType.WECHAT_CIRCLE -> {
                    val sp = Platform.ShareParams()
                    sp.setShareType(Platform.SHARE_WEBPAGE)
                    sp.setTitle(Wap.COMMON_SHARE_TITLE)
                    sp.setUrl(Wap.COMMON_SHARE)
                    sp.setText(Wap.COMMON_SHARE_CONTENT)
                    sp.setImageData(ImageUtils.getBitmap(R.mipmap.ic_launcher))
                    ShareUtils.share(sp, WechatMoments.NAME, listenner)
                }
                ShareDialog.ShareType.WEIBO -> {
                    val sp = Platform.ShareParams()
                    // Weibo gets plain text only, with the link appended right after the content
                    // and no title or image.
                    sp.setText(Wap.COMMON_SHARE_CONTENT + Wap.COMMON_SHARE)
                    ShareUtils.share(sp, SinaWeibo.NAME, listenner)
                }
                else -> {
                }
            }
        }
    })

}
