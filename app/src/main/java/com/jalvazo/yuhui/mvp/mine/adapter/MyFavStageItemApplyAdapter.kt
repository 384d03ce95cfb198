/*
 * Binds favourited stage entries to item_stage_apply: title, time, address, quota and enrolment
 * counts, an online open-or-off marker, and a thumbnail.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.FavStage
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyFavStageItemApplyAdapter(data: MutableList<FavStage>) :
    BaseQuickAdapter<FavStage, BaseViewHolder>(R.layout.item_stage_apply, data) {

    override fun convert(helper: BaseViewHolder, item: FavStage) {
        helper.setText(R.id.stageApplyName, item.title)
        helper.setText(R.id.stageApplyDate, item.platform_time)
        helper.setText(R.id.stageApplySite, item.address)
        helper.setText(R.id.stageApplyRecruit, item.quota.toString())
        helper.setText(R.id.stageApplyCount, item.enrolment.toString())

        // Exactly one of the two markers is visible: status 1 shows the open marker, and any other
        // status shows the off marker. Both are set on every bind so that a recycled row never
        // keeps the previous state.
        if (item.status==1) {
            helper.setVisible(R.id.stageApplyOnlineOpen,true)
            helper.setVisible(R.id.stageApplyOnlineOff,false)
        } else {
            helper.setVisible(R.id.stageApplyOnlineOpen,false)
            helper.setVisible(R.id.stageApplyOnlineOff,true)
        }

        GlideImageLoader.displayImageUrlPlaceholder(
            mContext,
            item.thumb,
            helper.getView(R.id.stageApplyImg)
        )

    }




}
