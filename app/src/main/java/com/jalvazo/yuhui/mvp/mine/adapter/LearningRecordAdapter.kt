/*
 * Binds learning-record rows to the fixed item_learning_record layout: a rounded, center-cropped
 * menu thumbnail, a serial number, the course and menu titles, and an average grade. Unlike the
 * other adapters here, its convert takes non-null helper and item, so it binds without null
 * checks.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.LearningRecordBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class LearningRecordAdapter(
    data: MutableList<LearningRecordBean>
) :
    BaseQuickAdapter<LearningRecordBean, BaseViewHolder>(R.layout.item_learning_record, data) {

    override fun convert(
        helper: BaseViewHolder,
        item: LearningRecordBean
    ) {
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext, item.menu_id_thumb,
            helper.getView(R.id.iv_record_menu_img), CenterCrop(),
            RoundedCorners(ConvertUtils.dp2px(5f))
        )

        // The serial_number and grade resources are format patterns. order and rank_avg must match
        // their format specifiers, or String.format throws.
        helper.setText(
            R.id.tv_serial_number, String.format(
                mContext.resources.getString(R.string.serial_number), item.order
            )
        )
        helper.setText(R.id.tv_course_title, item.p_id_title)
        helper.setText(R.id.tv_course_intro, item.menu_id_title)
        helper.setText(
            R.id.tv_grade,
            String.format(mContext.resources.getString(R.string.grade), item.rank_avg)
        )

    }


}
