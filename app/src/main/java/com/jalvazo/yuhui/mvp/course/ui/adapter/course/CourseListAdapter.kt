/*
 * Fills one list row per Data item with its title, its HTML-stripped content after "简介:", the
 * nickname, the play and favorite counts, and a thumbnail loaded through GlideImageLoader. The
 * type fixed at construction decides both the label badge and which detail screen a tap opens, and
 * each screen is given the item's id.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailsActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseLiveDetailActivtiy
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.HtmlUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * @ Describe : 课程列表数据
 */
class CourseListAdapter(data: MutableList<Data>, val type: Int) : BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_course_list, data) {

    override fun convert(helper: BaseViewHolder, item: Data) {
        helper.setText(R.id.tv_course_list_title, item.title)
        helper.setText(R.id.tv_course_list_desc, "简介:${HtmlUtils.getTextFromHtml(item.content)}")
        helper.setText(R.id.tv_course_list_teacher, item.nickname)
        helper.setText(R.id.tv_course_list_play_text, "${item.play_num}")
        helper.setText(R.id.tv_course_list_fav_text,"${item.favorite}")
        // Values other than 0 and 1 set no badge, so the label keeps whatever the layout or a
        // recycled row left there.
        if (type == 0) {
            helper.setImageResource(R.id.iv_course_list_label, R.drawable.ic_open_course)
        } else if (type == 1) {
            helper.setImageResource(R.id.iv_course_list_label, R.drawable.ic_private_course)
        }
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext, item.thumb,
            helper.getView(
                R.id.iv_course_list_img))
        helper.itemView.setOnClickListener {
            // Only type 0 goes to CourseDetailsActivity; every other value, including 1, opens
            // CourseLiveDetailActivtiy.
            if (type == 0) {
                CourseDetailsActivity.openActivity(mContext, item.id)
            } else {
                CourseLiveDetailActivtiy.openActivity(mContext, item.id)
            }
        }
    }
}
