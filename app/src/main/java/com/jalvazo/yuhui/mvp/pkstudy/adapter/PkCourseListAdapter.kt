/*
 * Binds each PkTypeBean to a card with its name, intro and a thumbnail loaded through
 * GlideImageLoader with centre crop and 5dp rounded corners. convert skips only a null holder or
 * item, and this adapter keeps no padding logic or other state.
 */
package com.jalvazo.yuhui.mvp.pkstudy.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PkCourseListAdapter : BaseQuickAdapter<PkTypeBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<PkTypeBean>?) : super(
        layoutResId,
        data
    )

    override fun convert(helper: BaseViewHolder?, item: PkTypeBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_title, item.name)
            // tv_dare is registered as a child view, so its taps reach the item-child click
            // listener with this row's position.
            helper.addOnClickListener(R.id.tv_dare)
            helper.setText(R.id.tv_content, item.intro)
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
