/*
 * Binds a public course to a list row. It loads a rounded, center-cropped thumbnail, then sets the
 * title, description and a "讲师：" line with the teacher name. Two counters, views and favorites,
 * are built with SpanUtils: a label in txt_9092A5 followed by a number in txt_FF5D32. Row padding
 * depends on position, so the list gets 15dp at its outer top and bottom and 10dp between rows.
 */
package com.jalvazo.yuhui.mvp.teacher.ui.adapter

import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.teacher.TeacherPublicCourseBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description:讲师首页详情公开课时间页面adapter
 */
class TeacherDetailPublicAdapter(layoutResId: Int, data: MutableList<TeacherPublicCourseBean>) : BaseQuickAdapter<TeacherPublicCourseBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(holder: BaseViewHolder, it: TeacherPublicCourseBean) {
        GlideImageLoader.displayImageUrlPlaceholder(mContext, it.thumb, holder.getView(R.id.iv_header), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        holder.setText(R.id.tv_name, it.title)
        holder.setText(R.id.tv_des, it.des)
        holder.setText(R.id.tv_tutorial_name, "讲师：${it.realname}")
        // create() writes the styled text into the TextView passed to with(), so no separate
        // setText is needed.
        val counts = SpanUtils.with(holder.getView(R.id.tv_browse_count))
        counts.append("浏览量：").setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("${it.views}").setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()
        val collects = SpanUtils.with(holder.getView(R.id.tv_collect))
        collects.append("收藏：").setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("${it.favorites_count}").setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()
        //修改item的间距
        if (holder.adapterPosition == 0) {
            // With three items, positions 0, 1 and 2 get top/bottom padding of 15/5, 5/5 and 5/15,
            // which makes each gap 5+5=10dp. With a single item, position 0 takes this branch, so
            // it gets only 5dp at the bottom.
            holder.itemView.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f))
        } else if (holder.adapterPosition == itemCount - 1) {
            holder.itemView.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f))
        } else {
            holder.itemView.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f))
        }
    }
}
