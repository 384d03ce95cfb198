/*
 * Binds each directory bean to a row showing a two-digit index and the title.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseLiveDirAdapter(layoutResId: Int, data: List<CourseLiveDirBean>?) : BaseQuickAdapter<CourseLiveDirBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseLiveDirBean?) {
        if (null == helper || item == null) {
            return
        }
        // The index starts at 1 and is zero-padded, so position 0 shows "01", position 9 shows
        // "10", and position 99 shows "100".
        val format = java.lang.String.format("%02d", helper.adapterPosition + 1)
        helper.setText(R.id.tv_index, format)
        helper.setText(R.id.tv_course_live_title, item.curriculum_title)


    }


}
