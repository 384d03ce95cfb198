/*
 * Fills one teacher row with the avatar, name, numeric score, introduction and teaching style.
 * Three action buttons are exposed as child clicks for the host to handle.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseLiveTeacherAdapter(layoutResId: Int, data: MutableList<CourseLiveTeacherBean>) : BaseQuickAdapter<CourseLiveTeacherBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseLiveTeacherBean?) {
        if (helper == null || item == null) return
        // The same placeholder drawable is passed for both trailing image arguments.
        GlideImageLoader.displayImageCircle(mContext, item.avatar, helper.getView(R.id.iv_avatar),R.drawable.ic_placeholder_avatar,R.drawable.ic_placeholder_avatar)
        helper.setText(R.id.tv_name, item.nickname)
        // The score is shown as its plain string form, with no stars or rounding.
        helper.setText(R.id.tv_score, item.score.toString())
        helper.setText(R.id.tv_teacher_idu, item.desc)
        helper.setText(R.id.tv_teach_style, item.style)
        // This call replaces the text set on the line above, so the row ends up showing the
        // prefixed style label.
        helper.setText(R.id.tv_teach_style, "教学风格：${item.style}")

        // The three buttons share one child-click listener, and the host tells them apart by view
        // id.
        helper.addOnClickListener(R.id.tv_public_course)
        helper.addOnClickListener(R.id.tv_test_listen)
        helper.addOnClickListener(R.id.tv_reservation)

    }

}
