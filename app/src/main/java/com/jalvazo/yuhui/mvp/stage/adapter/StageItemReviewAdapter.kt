/*
 * Fills each stage row of the review list with just the title text and the thumbnail image, using
 * the item_stage_review layout.
 */
package com.jalvazo.yuhui.mvp.stage.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StageItemReviewAdapter(data: MutableList<StageBean>): BaseQuickAdapter<StageBean, BaseViewHolder>(R.layout.item_stage_review, data) {

    override fun convert(helper: BaseViewHolder, item: StageBean) {

        helper.setText(R.id.textView, item.title)
        // Uses the same placeholder loader as the apply list, so both lists show images the same
        // way.
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.imageView))
    }
}
