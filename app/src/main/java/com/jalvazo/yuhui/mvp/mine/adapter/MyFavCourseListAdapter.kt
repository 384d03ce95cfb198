/*
 * Binds favourited courses to item_course_list_myfav, where each MyFavItemDataBean carries the
 * course data in finfo. Every field is read from finfo through safe calls, and the description is
 * first passed through Html.fromHtml and then prefixed. The course's type_id chooses the label
 * badge, and the same type_id chooses which detail screen a row click opens, using finfo.id.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.KcBean
import com.jalvazo.yuhui.bean.mine.MyFavItemDataBean
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailsActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseLiveDetailActivtiy
import com.jalvazo.yuhui.mvp.mine.ui.WisdomDetailsActivity
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.zzhoujay.html.Html

class MyFavCourseListAdapter(data: MutableList<MyFavItemDataBean<KcBean>>) :
    BaseQuickAdapter<MyFavItemDataBean<KcBean>, BaseViewHolder>(R.layout.item_course_list_myfav, data) {


    override fun convert(helper: BaseViewHolder, item: MyFavItemDataBean<KcBean>) {

        helper.setText(R.id.tv_course_list_title, item.finfo?.title)
        helper.setText(R.id.tv_course_list_desc, "简介:${Html.fromHtml(item.finfo?.content)}")
        helper.setText(R.id.tv_course_list_teacher, item.finfo?.teacher_name)
        helper.setText(R.id.tv_course_list_play_text, "${item.finfo?.play_num}")
        helper.setText(R.id.tv_course_list_fav_text, "${item.finfo?.favorite}")

        // type_id 2 gets the open-course badge, 1 and 3 get the private-course badge, and 4 gets
        // the baike badge. A null finfo or any other type sets no image and goes to setGone
        // instead.
        if (item.finfo != null && item.finfo!!.type_id == 2) {
            helper.setImageResource(R.id.iv_course_list_label, R.drawable.ic_open_course)
        } else if (item.finfo != null && item.finfo!!.type_id == 1) {
            helper.setImageResource(R.id.iv_course_list_label, R.drawable.ic_private_course)
        } else if (item.finfo != null && item.finfo!!.type_id == 3 ) {
            helper.setImageResource(R.id.iv_course_list_label, R.drawable.ic_private_course)
        } else if (item.finfo != null && item.finfo!!.type_id == 4 ) {
            helper.setImageResource(R.id.iv_course_list_label, R.drawable.ic_type_baike)
        } else {
            helper.setGone(R.id.iv_course_list_label, true)
        }

        // This uses the short overload, without the crop and rounded-corner transforms that other
        // adapters pass.
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext,
            item.finfo?.thumb, helper.getView(R.id.iv_course_list_img)
        )

        // The listener is replaced on each bind, so it always refers to the current item. Type 1
        // opens the live detail screen, 2 opens the course detail and 3 opens
        // WisdomDetailsActivity. Any other type, or a null finfo, does nothing. The !! is only
        // reached once the when has matched a type, which means finfo was non-null.
        helper.itemView.setOnClickListener {
            when (item.finfo?.type_id) {
                1 -> {
                    CourseLiveDetailActivtiy.openActivity(mContext, item.finfo!!.id)
                }
                2 -> {
                    CourseDetailsActivity.openActivity(mContext, item.finfo!!.id)
                }
                3 -> {
                    WisdomDetailsActivity.openActivity(mContext, item.finfo!!.id)
                }
            }
        }
    }
}
