/*
 * Image engine for the picture picker. Each of its load calls fetches the url with Glide into the
 * given ImageView, so full, folder and grid images all go through the same plain request.
 */
package com.jalvazo.yuhui.util

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.listener.OnImageCompleteCallback
import com.luck.picture.lib.widget.longimage.SubsamplingScaleImageView

/**
 * Loads the picture picker's images with Glide. The served PictureSelector (2.7) refuses to open
 * without an image engine.
 */
object PictureGlideEngine : ImageEngine {
    override fun loadImage(context: Context, url: String, imageView: ImageView) {
        // Glide.with(context) ties the request to that context's lifecycle.
        Glide.with(context).load(url).into(imageView)
    }

    /**
     * Loads the url into the ordinary image view with Glide, the same way as the three-argument
     * form.
     */
    override fun loadImage(context: Context, url: String, imageView: ImageView, longImageView: SubsamplingScaleImageView?, callback: OnImageCompleteCallback?) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadFolderImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }

    override fun loadGridImage(context: Context, url: String, imageView: ImageView) {
        Glide.with(context).load(url).into(imageView)
    }
}
