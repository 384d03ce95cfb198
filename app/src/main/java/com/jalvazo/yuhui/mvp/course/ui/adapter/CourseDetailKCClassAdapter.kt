/*
 * Binds each course to a row showing the teacher's avatar, the class title, the teacher's name and
 * a nested two-column grid of weekly class times. On every bind, convert takes the row's nested
 * RecyclerView, gives it a fresh non-scrolling GridLayoutManager and a new
 * CourseDetailClassTimeAdapter over the course's week_time list, and adds a divider decoration
 * only if none is attached yet. Whether more than four time entries exist decides which of view1
 * and view2 is shown.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.ckr.decoration.DividerGridItemDecoration

class CourseDetailKCClassAdapter(layoutResId: Int, data: ArrayList<CourseDetailv2Data.Course>) :
    BaseQuickAdapter<CourseDetailv2Data.Course, BaseViewHolder>(layoutResId, data) {

    override fun convert(holder: BaseViewHolder?, item: CourseDetailv2Data.Course?) {
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext,
            item?.teacher_avatar,
            holder?.getView(R.id.iv_portrait),
            CenterCrop(),
            RoundedCorners(ConvertUtils.dp2px(5f))
        )
        holder?.setText(R.id.tv_class_title, item?.name)
        holder?.setText(R.id.tv_class_title, item?.name)
        holder?.setText(R.id.tv_name, item?.teacher_name)


        val rvClassTime = holder?.getView<RecyclerView>(R.id.rv_class_time)
        rvClassTime?.setHasFixedSize(true)
        // Both scroll checks return false, so the nested grid never scrolls on its own and drags
        // fall through to the outer list.
        rvClassTime?.layoutManager =
            object : GridLayoutManager(mContext, 2) {
                override fun canScrollVertically(): Boolean {
                    return false
                }

                override fun canScrollHorizontally(): Boolean {
                    return false
                }
            }
        // A null item or null week_time counts as zero. For example, five entries show view1 and
        // hide view2, while four or fewer do the reverse.
        val size = item?.week_time?.size ?: 0
        if (size > 4) {
            holder?.setVisible(R.id.view1, true)
            holder?.setVisible(R.id.view2, false)
        } else {
            holder?.setVisible(R.id.view1, false)
            holder?.setVisible(R.id.view2, true)
        }
        val builder = DividerGridItemDecoration.Builder(mContext, 1, 2)
        builder.setDivider(R.drawable.bg_divider_white_class_time)
            .removeHeaderDivider(true)
            .removeFooterDivider(true)
            .removeLeftDivider(true)
            .removeRightDivider(true)
        // Holders are recycled and convert runs on every bind, so without this count check each
        // rebind would stack another divider on the same grid. If the view is missing, null == 0
        // is false and nothing is added.
        if (rvClassTime?.itemDecorationCount == 0) {
            rvClassTime?.addItemDecoration(builder.build())
        }
        // A new adapter is built on every bind, so the grid always shows the current item's
        // week_time rather than a recycled row's.
        val adapter = CourseDetailClassTimeAdapter(R.layout.item_course_detail_class_time, item?.week_time)
        rvClassTime?.adapter = adapter

    }
}
