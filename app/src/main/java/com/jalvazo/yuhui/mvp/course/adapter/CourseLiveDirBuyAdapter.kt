/*
 * Binds each catalogue entry to a list row. The row shows a two-digit position number, the title,
 * a start-time label, and a status icon with an optional recorded tag. The exercise button is
 * registered so that the host's child-click listener receives its taps.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseLiveDirBuyAdapter(layoutResId: Int, data: MutableList<CourseLiveDirBean>) : BaseQuickAdapter<CourseLiveDirBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseLiveDirBean?) {
        // Rows with no holder or no item are left untouched.
        if (helper == null || item == null) return

        // adapterPosition is zero-based, so the first row reads 01. %02d pads single digits only,
        // so position 99 reads 100.
        var index: String = java.lang.String.format("%02d", (helper.adapterPosition + 1))
        helper.setText(R.id.tv_index, index)
        helper.setText(R.id.tv_course_live_title, item?.curriculum_title)
        helper.setText(R.id.tv_course_live_time, "开课时间${item?.start_time}")
        //0直播中 1 录播
        if ("0" == item?.if_jiesu) {
            GlideImageLoader.displayImageUrl(mContext, R.drawable.ic_course_live_class, helper.getView(R.id.iv_course_live_status))
            // Both branches set the label and the icon, so a recycled row never keeps the previous
            // item's status.
            helper.setText(R.id.tv_course_live_status,"")
        } else {
            helper.setText(R.id.tv_course_live_status,"(录播)")
            GlideImageLoader.displayImageUrl(mContext, R.drawable.ic_course_live_over, helper.getView(R.id.iv_course_live_status))
        }
        // Only this button is wired here. A tap on it reaches the adapter's child-click listener
        // along with the row position.
        helper.addOnClickListener(R.id.tv_class_exercise)
    }

}
