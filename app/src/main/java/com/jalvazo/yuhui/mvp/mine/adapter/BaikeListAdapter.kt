/*
 * Binds BaikeListBean rows into a title, a two-colour play-count line and a rounded thumbnail.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.BaikeListBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class BaikeListAdapter(layoutResId: Int, data: List<BaikeListBean>) : BaseQuickAdapter<BaikeListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: BaikeListBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_title, item.title)
        // SpanUtils applies each setForegroundColor to the text appended just before it. For views
        // 120 the line reads "播放：" in txt_9092A5 and "120次" in txt_FF5D32. Colours are resolved
        // through App.me() rather than the row's context.
        SpanUtils.with(helper.getView<TextView>(R.id.tv_play))
                .append("播放：")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("${item.views}次")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()
        // The thumbnail is centre-cropped first and then given 5dp corners converted to pixels, so
        // the rounding applies to the cropped image.
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView<ImageView>(R.id.iv_img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5F)))
    }
}
