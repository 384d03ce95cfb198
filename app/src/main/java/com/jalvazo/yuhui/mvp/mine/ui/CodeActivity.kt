/*
 * Shows the user's follow QR code and lets a long press save it. Glide loads the URL from
 * UserInfoSp as a bitmap, and the CustomTarget shows it in iv_code and keeps it in the bitmap
 * field for the long-press handler. Until the load succeeds, bitmap stays null and a long press
 * does nothing. The title bar's left button closes the screen, and openActivity launches it with
 * an empty bundle through AppManager.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.util.BitmapUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter

import kotlinx.android.synthetic.main.activity_code.*

import org.jetbrains.anko.sdk27.coroutines.onLongClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class CodeActivity : BaseActivity<IPresenter>() {
    override fun getBundleExtras(extras: Bundle?) {
    }
    /**
     * Holds the last loaded QR bitmap, so the long press saves exactly the image on screen.
     */
    private var   bitmap: Bitmap?=null
    override fun getLayoutResID(): Int {
        return R.layout.activity_code
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // DiskCacheStrategy.ALL caches both the downloaded data and the center-cropped result on
        // disk, so reopening this screen can reuse them.
        Glide.with(this)
            .asBitmap()
            .load(UserInfoSp.instance.follow_wx_qrcode)
            .centerCrop()
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(object : CustomTarget<Bitmap>() {
                override fun onLoadCleared(placeholder: Drawable?) {
                }

                // The field and the view receive the same bitmap, so the saved image matches what
                // is displayed.
                override fun onResourceReady(
                    resource: Bitmap,
                    transition: Transition<in Bitmap>?
                ) {
                    bitmap = resource
                    iv_code.setImageBitmap(resource)
                }
            })



    }


    override fun initListener() {
        // long-press saves the loaded QR code to the gallery
        iv_code.onLongClick {
            // this@CodeActivity is required because inside the coroutine lambda, this is the
            // coroutine scope, not the activity.
            bitmap?.let {  it1 -> BitmapUtils.saveImageToGallery(this@CodeActivity ,  it1) }

        }
        titleBar.setListener { view, action, _ ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
            }

        }

    }

    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, CodeActivity::class.java)
            val booble = Bundle()
            intent.putExtras(booble)
            AppManager.getAppManager().startActivity(intent)
        }
    }


}
