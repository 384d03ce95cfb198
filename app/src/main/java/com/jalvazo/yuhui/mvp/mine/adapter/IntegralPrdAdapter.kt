/*
 * Binds each integral-product item into a BaseQuickAdapter row. The row shows a thumbnail loaded
 * through GlideImageLoader with center crop and 5dp rounded corners, then the title, the integral
 * price and a two-colour exchange count. The caller supplies the layout id, so that layout must
 * contain iv_thumb, tv_title, tv_integral and tv_exchange_number.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.IntegtalPrdBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IntegralPrdAdapter(layoutResId: Int, data: MutableList<IntegtalPrdBean>?) :
    BaseQuickAdapter<IntegtalPrdBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: IntegtalPrdBean?) {
        // If the helper or the item is null, nothing is set, so a recycled view keeps whatever it
        // showed before.
        if (helper != null && item != null) {
            GlideImageLoader.displayImageUrlPlaceholder(
                mContext,
                item.thumb,
                helper.getView(R.id.iv_thumb),
                CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f))
            )
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_integral, "积分：${item.integral}")
            // The label and the count are separate spans, and each takes the colour from the
            // setForegroundColor that follows its append. create() then applies the built text to
            // the view.
            SpanUtils.with(helper.getView(R.id.tv_exchange_number)).append("已兑换：")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("${item.replacement}人")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()
        }
    }

}
