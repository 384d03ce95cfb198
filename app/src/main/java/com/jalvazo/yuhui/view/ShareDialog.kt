/*
 * A full-width sheet pinned to the bottom of the screen that shows four share icons and reports
 * the user's pick through one listener. bindView finds the icons and wires each one to dismiss the
 * dialog and then pass the matching ShareType to onShareListenner. The cancel view only dismisses.
 * If no listener is set, tapping an icon just closes the dialog. Back press can cancel it, but a
 * tap outside cannot.
 */
package com.jalvazo.yuhui.view

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment
import org.jetbrains.anko.sdk27.coroutines.onClick

class ShareDialog : BaseDialogFragment() {
    companion object {
        /**
         * Gives the dialog an empty Bundle as its arguments, and this class never reads anything
         * back from it.
         */
        fun newInstance(): ShareDialog {
            val dialog = ShareDialog()
            val bundle = Bundle()
            dialog.arguments = bundle
            return dialog
        }
    }

    private lateinit var iv_share_wechat: ImageView
    private lateinit var iv_share_circle: ImageView
    private lateinit var iv_share_weibo: ImageView
    private lateinit var iv_share_qqzone: ImageView
    /**
     * Optional. While it is null, each icon tap only closes the dialog.
     */
    var onShareListenner: OnShareListenner? = null
    /**
     * The property already creates a JVM setter named setOnShareListenner, so this function is
     * renamed for the JVM to avoid a signature clash. Java code calls it as setShareListenner.
     */
    @JvmName("setShareListenner")
    fun setOnShareListenner(listenner: OnShareListenner) { onShareListenner = listenner }

    override fun getLayoutRes(): Int {
        return R.layout.dialog_share
    }

    override fun getDialogView(): View? {
        return null
    }

    override fun getDialogWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getDialogHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun bindView(view: View) {
        iv_share_wechat = view.findViewById(R.id.iv_share_wechat)
        iv_share_circle = view.findViewById(R.id.iv_share_circle)
        iv_share_weibo = view.findViewById(R.id.iv_share_weibo)
        iv_share_qqzone = view.findViewById(R.id.iv_share_qqzone)

        // dismiss is requested before the callback runs, so the listener gets the type while the
        // dialog is already closing.
        iv_share_wechat.onClick {
            dismiss()
            onShareListenner?.onShare(ShareType.WECHAT)
        }

        iv_share_circle.onClick {
            dismiss()
            onShareListenner?.onShare(ShareType.WECHAT_CIRCLE)
        }
        iv_share_weibo.onClick {
            dismiss()
            onShareListenner?.onShare(ShareType.WEIBO)
        }
        iv_share_qqzone.onClick {
            dismiss()
            onShareListenner?.onShare(ShareType.QQZONE)
        }
        view.findViewById<View>(R.id.tv_cancel).onClick {
            dismiss()
        }
    }

    enum class ShareType {
        WECHAT, QQ, WEIBO, WECHAT_CIRCLE,QQZONE
    }


    override fun isCancelable(): Boolean {
        return true
    }

    override fun isCancelableOutside(): Boolean {
        return false
    }

    /**
     * Declared as a fun interface so Kotlin callers can pass a lambda.
     */
    fun interface OnShareListenner {
        fun onShare(type: ShareType)
    }
}
