/*
 * Shows a popup menu with share and like entries for a live-detail screen. The like entry's
 * selected state and label are set once from the constructor's isLike flag. Either click dismisses
 * the popup and then, if one is set, notifies an OnLiveMenuListenner. The popup slides down from
 * above to show and back up to dismiss.
 */
package com.jalvazo.yuhui.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.animation.Animation
import android.view.animation.DecelerateInterpolator
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.jalvazo.yuhui.R
import org.jetbrains.anko.sdk27.coroutines.onClick
import razerdp.basepopup.BasePopupWindow

class LiveMenuPop @SuppressLint("ResourceType")
constructor(context: Context, var isLike: Boolean) : BasePopupWindow(context) {
    /**
     * These view lookups run in declaration order before the init block below, which relies on
     * them already being assigned.
     */
    private var lly_share = findViewById<LinearLayout>(R.id.lly_share)
    private var iv_share = findViewById<ImageView>(R.id.iv_share)
    private var tv_share = findViewById<TextView>(R.id.tv_share)
    private var lly_like = findViewById<LinearLayout>(R.id.lly_like)
    private var iv_like = findViewById<ImageView>(R.id.iv_like)
    private var tv_like = findViewById<TextView>(R.id.tv_like)
    /**
     * Nullable; with no listener set, a click only dismisses the popup.
     */
    var onLiveMenuListenner: OnLiveMenuListenner? = null
    @JvmName("setLiveMenuListenner")
    fun setOnLiveMenuListenner(listenner: OnLiveMenuListenner) { onLiveMenuListenner = listenner }

    override fun onCreateContentView(): View {
        var view: View = createPopupById(R.layout.pop_live_detail_menu)
        return view
    }

    init {
        setBackground(0)
        setOutSideDismiss(true)

        // isLike is read only here, so changing it later does not refresh the icon or the label.
        if (isLike) {
            iv_like.isSelected = true
            tv_like.text = "已收藏"
        } else {
            iv_like.isSelected = false
            tv_like.text = "收藏"
        }
        lly_like.onClick {
            this@LiveMenuPop.dismiss()
            onLiveMenuListenner?.onLike()
        }
        lly_share.onClick {
            this@LiveMenuPop.dismiss()
            onLiveMenuListenner?.onShare()
        }
    }

    override fun onCreateShowAnimation(): Animation {
        // The Y offset goes from -1 to 0 of the popup's own height, so it enters from one full
        // height above its final spot over 500 ms.
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0f
        )
        animation.duration = 500
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    override fun onCreateDismissAnimation(): Animation {
        // This is the reverse of the show animation: from its place to one own height upward.
        val animation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, -1f
        )
        animation.duration = 500
        animation.interpolator = DecelerateInterpolator()
        return animation
    }

    interface OnLiveMenuListenner {
        fun onShare()
        fun onLike()
    }
}
