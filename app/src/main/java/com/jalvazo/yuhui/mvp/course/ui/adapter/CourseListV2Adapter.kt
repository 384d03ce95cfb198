/*
 * Renders a course list row in one of four layouts, chosen by the type passed at construction.
 * Types 0 and 1 bind the same thumbnail, title and description. Type 2 adds the teacher and
 * two-colour view and favourite counts. Type 3 shows the teacher, price, class size, booking count
 * and start time. After the content is bound, padding is set by adapter position so the list gets
 * 15dp outer margins at its ends. A null item, or a type outside 0–3, binds no content but still
 * gets the padding.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter

import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseListv2Bean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * type is mutable but is read only inside convert, so changing it affects only rows bound
 * afterwards.
 */
class CourseListV2Adapter(
    layoutId: Int, data: List<CourseListv2Bean>,
    var type: Int
) : BaseQuickAdapter<CourseListv2Bean, BaseViewHolder>(
    layoutId, data
) {

    override fun convert(helper: BaseViewHolder, item: CourseListv2Bean?) {
        when (type) {
            0 -> {
                if (item != null) {
                    GlideImageLoader.displayImageUrlPlaceholder(
                        mContext,
                        item.thumb,
                        helper.getView(R.id.iv_portrait),
                        CenterCrop(),
                        RoundedCorners(ConvertUtils.dp2px(5f))
                    )
                    helper.setText(R.id.tv_name, item.title)
                    helper.setText(R.id.tv_desc, item.des)
                }
            }
            1 -> {
                if (item != null) {
                    GlideImageLoader.displayImageUrlPlaceholder(
                        mContext,
                        item.thumb,
                        helper.getView(R.id.iv_portrait),
                        CenterCrop(),
                        RoundedCorners(ConvertUtils.dp2px(5f))
                    )
                    helper.setText(R.id.tv_name, item.title)
                    helper.setText(R.id.tv_desc, item.des)
                }
            }
            2 -> {
                if (item != null) {
                    GlideImageLoader.displayImageUrlPlaceholder(
                        mContext,
                        item.thumb,
                        helper.getView(R.id.iv_portrait),
                        CenterCrop(),
                        RoundedCorners(ConvertUtils.dp2px(5f))
                    )
                    helper.setText(R.id.tv_name, item.title)
                    helper.setText(R.id.tv_desc, item.des)
                    helper.setText(R.id.tv_teacher, "讲师：" + item.teacher_name)
                    // In SpanUtils each setForegroundColor colours the span appended just before
                    // it, so the label is drawn in txt_9092A5 and the number in txt_FF5D32.
                    SpanUtils.with(helper.getView<TextView>(R.id.tv_browse_count))
                        .append("浏览量：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append(item.views.toString())
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()
                    SpanUtils.with(helper.getView<TextView>(R.id.tv_collect_number))
                        .append("收藏：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append(item.favorites_count.toString())
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()
                }
            }
            3 -> {
                if (item != null) {
                    GlideImageLoader.displayImageUrlPlaceholder(
                        mContext,
                        item.thumb,
                        helper.getView(R.id.iv_portrait),
                        CenterCrop(),
                        RoundedCorners(ConvertUtils.dp2px(5f))
                    )
                    helper.setText(R.id.tv_name, item.title)
                    helper.setText(R.id.tv_teacher, "讲师：" + item.teacher_name)
                    // Only the exact string "0", null or empty shows 免费 (free). For example, "99"
                    // becomes "￥99", while "0.00" is not equal to "0" and shows "￥0.00".
                    if ("0" != item.price && !item.price.isNullOrEmpty()) {
                        helper.setText(R.id.tv_price, "￥" + item.price)
                    } else {
                        helper.setText(R.id.tv_price, "免费")
                    }
                    helper.setText(R.id.tv_number, item.number.toString() + "人满课")

                    SpanUtils.with(helper.getView<TextView>(R.id.tv_reserve_count))
                        .append("已有：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append(item.buy_count.toString() + "人预约")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()
                    helper.setText(R.id.tv_time, "开课时间：" + item.time)
                }
            }
        }
        // With three rows, position 0 gets 15dp top and 5dp bottom, position 2 gets 5dp top and
        // 15dp bottom, and the middle row gets 5dp on both. Adjacent rows are therefore 10dp
        // apart. A single row matches the first branch, so it gets only a 5dp bottom.
        if (helper.adapterPosition == 0) {
            helper.itemView.setPadding(
                ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f)
            )
        } else if (helper.adapterPosition == itemCount - 1) {
            helper.itemView.setPadding(
                ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f)
            )
        } else {
            helper.itemView.setPadding(
                ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f)
            )
        }


    }
}
