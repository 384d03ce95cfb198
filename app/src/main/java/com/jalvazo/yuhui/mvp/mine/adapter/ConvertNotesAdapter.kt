/*
 * Binds ConvertNotes rows: title, exchange date, integral amount, delivery status and a rounded
 * thumbnail. The tv_wuliu button is exposed through the adapter's child-click listener.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.widget.ImageView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.ConvertNotes
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class ConvertNotesAdapter(layoutResId: Int, data: List<ConvertNotes>) : BaseQuickAdapter<ConvertNotes, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: ConvertNotes?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_time, "兑换日期：${item.create_time}")
        helper.setText(R.id.tv_integral, "${item.integral} 积分兑换")
        // Only deliver_status 2 maps to "已发货". Every other value, including ones the code doesn't
        // otherwise handle, shows "未发货".
        helper.setText(R.id.tv_status, when (item.deliver_status) {
            2 -> {
                "已发货"
            }
            else -> {
                "未发货"
            }
        })
        // The tap on tv_wuliu is delivered to the adapter's item-child click listener, which
        // receives the row position.
        helper.addOnClickListener(R.id.tv_wuliu)
        // The image is centre-cropped, then rounded with 5dp converted to pixels.
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView<ImageView>(R.id.iv_img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5F)))
    }
}
