/*
 * Binds ShowClass rows with their name and sets the replay and over buttons from the nullable
 * courseType and courseChildType given at construction. The buttons are registered with
 * addOnClickListener, so their taps go to the item-child click listener the caller sets on the
 * adapter.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.ShowClass
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 直播课
 */
class MyCourseDirAdapter(layoutResId: Int, data: MutableList<ShowClass>, var courseType: Int?,
                         var courseChildType: Int?) : BaseQuickAdapter<ShowClass, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: ShowClass) {
        helper.setText(R.id.tv_course_dir_name, item.name)
        // In this library setGone(id, true) shows the view and false hides it. Only courseType 0
        // can show either button, and every branch sets both buttons so a recycled row keeps no
        // stale visibility.
        if (courseType != null && courseType == 0) {
            if (courseChildType != null && courseChildType == 1) {
                helper.setGone(R.id.tv_replay, true)
                helper.addOnClickListener(R.id.tv_replay)
                helper.setText(R.id.tv_over, "确认结束")
                helper.setText(R.id.tv_course_dir_name, item.name)
                // The confirm button shows only while is_confirm is exactly "0".
                if ("0" == item.is_confirm) {
                    helper.setGone(R.id.tv_over, true)
                    helper.addOnClickListener(R.id.tv_over)
                } else {
                    helper.setGone(R.id.tv_over, false)
                }
            } else if (courseChildType != null && courseChildType == 2) {
                helper.setGone(R.id.tv_replay, false)
                helper.setGone(R.id.tv_over, true)
                // The over text is set in each branch that shows it, because child types 1 and 2
                // put different labels on the same view.
                helper.setText(R.id.tv_over, "查看详情")
                helper.addOnClickListener(R.id.tv_over)
            } else {
                helper.setGone(R.id.tv_replay, false)
                helper.setGone(R.id.tv_over, false)
            }
        } else {
            helper.setGone(R.id.tv_replay, false)
            helper.setGone(R.id.tv_over, false)
        }
    }
}
