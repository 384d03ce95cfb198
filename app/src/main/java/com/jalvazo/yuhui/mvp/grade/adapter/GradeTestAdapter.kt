/*
 * Binds each OfflineBean.DataBean in the list to one item_grade_test row. title and ceshi_time
 * fill two text views, the thumb URL is loaded into ivIcon through GlideImageLoader, and status
 * decides which apply label is shown.
 */
package com.jalvazo.yuhui.mvp.grade.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.OfflineBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class GradeTestAdapter(data: List<OfflineBean.DataBean>) : BaseQuickAdapter<OfflineBean.DataBean, BaseViewHolder>(R.layout.item_grade_test, data) {

    override fun convert(helper: BaseViewHolder, item: OfflineBean.DataBean) {
        helper.setText(R.id.tvName, item.title)
        helper.setText(R.id.tvTime, item.ceshi_time)
        // A status of 1 shows only tvApply and 2 shows only tvApplyOver. Any other value hides
        // both.
        helper.setVisible(R.id.tvApply, item.status == 1)
        helper.setVisible(R.id.tvApplyOver, item.status == 2)
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.ivIcon))

    }
}
