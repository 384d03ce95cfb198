/*
 * Static helpers that load images into an ImageView through Glide, from a local file path, a URL,
 * a drawable resource or a Uri. They differ only in the request options they chain: center or
 * circle crop, caller-given transformations, rounded corners, and placeholder and error drawables
 * taken from resources or from DrawableUtils. Every public method starts from
 * GlideApp.with(context), so the request follows the lifecycle of that context, and each ends with
 * into(), which starts the load. Every request uses DiskCacheStrategy.ALL, so Glide keeps both the
 * source data and the transformed result on disk.
 */
package com.jalvazo.yuhui.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.jalvazo.yuhui.R;
import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

/**
 * glide加载的工具方法
 */
public class GlideImageLoader {


    /**
     * Treats paths as a local file path and turns it into a file Uri; unlike the URL loaders, it
     * applies no crop, so the view's own scale type decides the fit.
     */
    public static void displayImage(Context context, String paths, ImageView imageview) {
        GlideApp.with(context)
                .load(Uri.fromFile(new File(paths)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageview);
    }

    //加载网络图片
    public static void displayImageUrl(Context context, String url, ImageView imageView) {
        // Center-crops the network image so it fills the view; the image shows no placeholder
        // while loading and nothing on failure.
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    //加载资源图片
    public static void displayImageUrl(Context context, int resId, ImageView imageView) {
        // Same options as the URL overload, but loads a drawable resource ID.
        GlideApp.with(context)
                .load(resId)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    //加载网络图片
    public static void displayImageUrlPlaceholder(Context context, String url, ImageView imageView) {
        // Like displayImageUrl, but shows the drawables from DrawableUtils while loading and when
        // the load fails.
        GlideApp.with(context)
                .load(url)
                .centerCrop()
                .placeholder(DrawableUtils.Companion.getPlacrholder())
                .error(DrawableUtils.Companion.getError())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    //加载网络图片
    @SafeVarargs
    public static void displayImageUrlPlaceholder(Context context, String url, ImageView imageView, Transformation<Bitmap>... transformations) {
        // No crop is added here, so the only transformations are the ones the caller passes,
        // applied in the order given; for example, CenterCrop followed by RoundedCorners rounds
        // the corners of the already cropped image.
        Drawable placrholder = DrawableUtils.Companion.getPlacrholder();
        Drawable error = DrawableUtils.Companion.getError();
        GlideApp.with(context)
                .load(url)
                .placeholder(placrholder)
                .error(error)
                .transform(transformations)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    //加载资源图片
    @SafeVarargs
    public static void displayImageUrlPlaceholder(Context context, Integer res, ImageView imageView, Transformation<Bitmap>... transformations) {
        // Same as the URL overload above, but loads a resource ID given as an Integer.
        Drawable placrholder = DrawableUtils.Companion.getPlacrholder();
        Drawable error = DrawableUtils.Companion.getError();
        GlideApp.with(context)
                .load(res)
                .placeholder(placrholder)
                .error(error)
                .transform(transformations)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    //加载网络图片
    public static void displayImageUrlPlaceholderBanner(Context context, String url, ImageView imageView) {
        // Uses the fixed cover drawable for both loading and error, so a broken banner URL still
        // fills the slot with the cover image.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_placeholder_cover)
                .error(R.drawable.ic_placeholder_cover)
                .transform(new CenterCrop())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    public static void displayImageUrlPlaceholderBannerRound(Context context, String url, ImageView imageView) {
        // The image is center-cropped first and then its corners are rounded, so the rounding
        // lands on the cropped edges. The 5dp radius is converted to pixels for the current screen
        // density.
        GlideApp.with(context)
                .load(url)
                .placeholder(R.drawable.ic_placeholder_cover)
                .error(R.drawable.ic_placeholder_cover)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5f)))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 显示圆形图片
     *
     * @param context   上下文对象
     * @param url       图片路径
     * @param imageView {@link ImageView}
     */
    public static void displayImageCircle(Context context, String url, ImageView imageView) {
        // Crops the image to a circle; there is no placeholder or error image, so the view stays
        // empty until the load succeeds.
        GlideApp.with(context)
                .load(url)
                .circleCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 显示圆形图片，如果没有获取到图片，则使用占位图或者错误图
     *
     * @param context         上下文对象
     * @param url             图片路径
     * @param imageView       {@link ImageView}
     * @param placeholderResId 占位图资源文件
     * @param errorResId       错误图资源文件
     */
    public static void displayImageCircle(Context context, String url, ImageView imageView,  int placeholderResId, int errorResId) {
        // Same circle crop, with caller-chosen resources shown while loading and on failure.
        GlideApp.with(context)
                .load(url)
                .circleCrop()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 显示圆形图片，如果没有获取到图片，则使用占位图或者错误图
     *
     * @param context         上下文对象
     * @param uri             图片路径uri
     * @param imageView       {@link ImageView}
     * @param placeholderResId 占位图资源文件
     * @param errorResId       错误图资源文件
     */
    public static void displayImageCircle(Context context, Uri uri, ImageView imageView, int placeholderResId, int errorResId) {
        // Same as the String overload, for a Uri source.
        GlideApp.with(context)
                .load(uri)
                .circleCrop()
                .placeholder(placeholderResId)
                .error(errorResId)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(imageView);
    }

    /**
     * 使用glide加载带圆角的图片
     *
     * @param context  上下文对象
     * @param drawable 图片
     * @param radius   图片圆角
     * @return RequestBuilder<Drawable>
     */
    private static RequestBuilder<Drawable> loadTransform(Context context, Drawable drawable, float radius) {
        // Builds a center-cropped, rounded-corner request for an in-memory drawable with the
        // radius converted from dp to pixels. It uses Glide directly rather than GlideApp and does
        // not call into(), so the caller must attach a target to start the load.
        return Glide.with(context)
                .load(drawable)
                .apply(new RequestOptions()
                        .centerCrop()
                        .transform(new RoundedCorners(ConvertUtils.dp2px(radius))));
    }

}
