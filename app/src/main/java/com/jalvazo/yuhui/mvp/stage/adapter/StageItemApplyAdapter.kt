/*
 * Fills each stage row of the apply list from a StageBean: title, time, address, quota and
 * enrolment go into text views, status picks which of two online markers is visible, and the thumb
 * URL loads into the image view through the Glide loader with a placeholder.
 */
package com.jalvazo.yuhui.mvp.stage.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class StageItemApplyAdapter(data: MutableList<StageBean>):
    BaseQuickAdapter<StageBean, BaseViewHolder>(R.layout.item_stage_apply, data) {

    override fun convert(helper: BaseViewHolder, item: StageBean) {
        helper.setText(R.id.stageApplyName, item.title)
        helper.setText(R.id.stageApplyDate, item.time)
        helper.setText(R.id.stageApplySite, item.address)
        // quota and enrolment are numbers, so they are turned into text before setText.
        helper.setText(R.id.stageApplyRecruit, item.quota.toString())
        helper.setText(R.id.stageApplyCount, item.enrolment.toString())
        // Only status 1 shows the open marker; any other value shows the off marker. Both views
        // are set on every bind because rows are reused.
        if (item.status == 1){
            helper.setVisible(R.id.stageApplyOnlineOpen, true)
            helper.setVisible(R.id.stageApplyOnlineOff, false)
        }else{
            helper.setVisible(R.id.stageApplyOnlineOpen, false)
            helper.setVisible(R.id.stageApplyOnlineOff, true)
        }
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.stageApplyImg))

    }
}
