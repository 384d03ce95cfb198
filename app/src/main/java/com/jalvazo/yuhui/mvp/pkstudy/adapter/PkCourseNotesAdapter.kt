/*
 * Binds PkNotesBean records to rows showing the challenge title, score, beat percentage and a
 * rounded thumbnail. Values are written as plain prefixed strings rather than coloured spans, and
 * each bind sets every view again.
 */
package com.jalvazo.yuhui.mvp.pkstudy.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.pk.PkNotesBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PkCourseNotesAdapter : BaseQuickAdapter<PkNotesBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<PkNotesBean>?) : super(
        layoutResId,
        data
    )

    override fun convert(helper: BaseViewHolder?, item: PkNotesBean?) {
        if (helper != null && item != null) {
            // Each label is built with a string template, so a null field appears as null after
            // its prefix, for example 得分: null.
            helper.setText(R.id.tv_name, "挑战名称：${item.pager_title}")
            helper.setText(R.id.tv_score, "得分: ${item.um_value}")
            helper.setText(R.id.tv_beat, "击败全国: ${item.v_c}%选手")
            // Share taps arrive through the item-child click listener, which lets the host find
            // the note by its position.
            helper.addOnClickListener(R.id.tv_share)
            GlideImageLoader.displayImageUrlPlaceholder(
                mContext,
                item.thumb,
                helper.getView(R.id.iv_icon),
                CenterCrop(),
                RoundedCorners(ConvertUtils.dp2px(5f))
            )
        }
    }
}
