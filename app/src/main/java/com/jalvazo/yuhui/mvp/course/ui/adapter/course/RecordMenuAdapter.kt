/*
 * Binds RecordMenuBean rows with a center-cropped thumbnail rounded to 5dp, the title, the
 * description and a study status label. The speed string picks one of three labels, and a value
 * outside "0", "1" and "2" hides all three.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import android.view.View
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 课程列表
 */
class RecordMenuAdapter(data: MutableList<RecordMenuBean>) :
    BaseQuickAdapter<RecordMenuBean, BaseViewHolder>(R.layout.item_record_menu_list, data) {

    override fun convert(helper: BaseViewHolder, item: RecordMenuBean) {
        // dp2px converts the 5dp radius to pixels for the current screen density.
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.iv_record_menu_img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))

        helper.setText(R.id.tv_course_title, item.title)
        // Each status label is set visible or gone on every bind, so a recycled row never shows
        // two at once.
        helper.setText(R.id.tv_course_intro, item.desc)
        // speed 0=未学习，1=学习中，2=已学习
        (helper.getView(R.id.tv_not_learn) as TextView).visibility = if (item.speed == "0") View.VISIBLE else View.GONE
        (helper.getView(R.id.tv_learning) as TextView).visibility = if (item.speed == "1") View.VISIBLE else View.GONE
        (helper.getView(R.id.tv_have_studied) as TextView).visibility = if (item.speed == "2") View.VISIBLE else View.GONE

    }
}
