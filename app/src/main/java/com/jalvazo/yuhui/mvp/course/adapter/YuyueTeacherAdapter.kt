/*
 * Shows a teacher row with a circular avatar, the name, a star bar driven by the score, an
 * introduction and the teaching style. It registers the same three child-click buttons as the
 * plain teacher row.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import android.widget.ImageView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.willy.ratingbar.ScaleRatingBar

class YuyueTeacherAdapter(layoutResId: Int, data: MutableList<CourseLiveTeacherBean>) : BaseQuickAdapter<CourseLiveTeacherBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseLiveTeacherBean?) {
        if (helper == null || item == null) return
        GlideImageLoader.displayImageCircle(mContext,item.avatar,helper.getView<ImageView>(R.id.iv_avatar),R.drawable.ic_placeholder_avatar,R.drawable.ic_placeholder_avatar)
        helper.setText(R.id.tv_name,item.nickname)

        // The bar is fetched once and then set on both the null and non-null score paths.
        val ratingBar=helper.getView<ScaleRatingBar>(R.id.simpleRatingBar)

        // A null score clears the bar, so a reused view shows no stars.
        item.score?.let {
            val score=it
            // Converting through toInt means the bar receives a whole number, so it never shows
            // half stars.
            ratingBar.setRating(score.toInt().toFloat())
        } ?: ratingBar.setRating(0f)
        helper.setText(R.id.tv_teacher_idu,item.desc)

        helper.setText(R.id.tv_teach_style,item.style)
        // This replaces the plain style text set on the line above with the prefixed label.
        helper.setText(R.id.tv_teach_style,"教学风格：${item.style}")
        // All three buttons report through one child-click listener, which distinguishes them by
        // view id.
        helper.addOnClickListener(R.id.tv_public_course)
        helper.addOnClickListener(R.id.tv_test_listen)
        helper.addOnClickListener(R.id.tv_reservation)

    }
}
