package com.jalvazo.yuhui.mvp.course.ui.adapter

import com.jalvazo.yuhui.R
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * One weekly class time per cell of the class-type grid.
 */
class CourseDetailClassTimeAdapter(layoutResId: Int, weekTimes: List<String>?) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, weekTimes) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        helper?.setText(R.id.tv_class_time, item)
    }
}
