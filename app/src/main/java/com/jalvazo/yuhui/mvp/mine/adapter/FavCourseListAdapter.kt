/*
 * Binds favourite-course rows in one of four styles chosen by the constructor's type. All styles
 * use the single layout id passed in, which must contain every view id the chosen style touches.
 * Every style loads a rounded thumbnail and the title. Style 2 adds the teacher plus view and
 * favourite counts, and style 3 adds the teacher, price, capacity, bookings and time. After
 * binding, every row gets padding based on its position in the list.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.FavCourse
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * type is read on each bind, so changing it affects only rows bound afterwards.
 */
class FavCourseListAdapter(layoutResId: Int, data: MutableList<FavCourse>?,  var type:Int) : BaseQuickAdapter<FavCourse, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: FavCourse?) {
        when (type) {
            // Styles 0 and 1 bind the same fields. A type outside 0 to 3, or a null item, binds
            // nothing but still gets padding below.
            0 -> if (item != null) {
                GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
                helper.setText(R.id.tv_name, item.title)
                helper.setText(R.id.tv_content, item.des)
            }
            1 -> if (item != null) {
                GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
                helper.setText(R.id.tv_name, item.title)
                helper.setText(R.id.tv_content, item.des)
            }
            2 -> if (item != null) {
                GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
                helper.setText(R.id.tv_name, item.title)
                helper.setText(R.id.tv_content, item.des)
                helper.setText(R.id.tv_teacher, "讲师：" + item.realname)
                // SpanUtils colours each appended piece separately, so the label takes txt_9092A5
                // and the number takes txt_FF5D32.
                SpanUtils.with(helper.getView<TextView>(R.id.tv_browse_count))
                        .append("浏览量：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append("${item.views}")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()
                SpanUtils.with(helper.getView<TextView>(R.id.tv_collection_count))
                        .append("收藏：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append("${item.favorites_count}")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()
            }
            3 -> if (item != null) {
                GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
                helper.setText(R.id.tv_name, item.title)
                helper.setText(R.id.tv_teacher, "讲师：" + item.realname)
                // A price of "0", null or empty shows 免费. Any other string is shown after a ￥
                // sign, so "29.9" becomes "￥29.9".
                if ("0"!=item.price){
                    if (item.price.isNullOrEmpty()){
                        helper.setText(R.id.tv_price, "免费")
                    }else{
                        helper.setText(R.id.tv_price, "￥" + item.price)
                    }
                }else{
                    helper.setText(R.id.tv_price, "免费")
                }

                helper.setText(R.id.tv_number, "${item.number}人满课")
                SpanUtils.with(helper.getView<TextView>(R.id.tv_append))
                        .append("已有：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append("${item.end_int}人预约")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()
                helper.setText(R.id.tv_time, "开课时间：${item.date} ${item.start_hour} - ${item.end_hour}")
            }
        }


        // The first row gets 15dp on top and the last row 15dp at the bottom, while inner edges
        // get 5dp, so adjacent rows sit 10dp apart. A one-item list matches the first branch and
        // keeps only 5dp at the bottom.
        if (helper.adapterPosition == 0) {
            helper.itemView.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f))
        } else if (helper.adapterPosition == itemCount - 1) {
            helper.itemView.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(15f))
        } else {
            helper.itemView.setPadding(ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f), ConvertUtils.dp2px(15f), ConvertUtils.dp2px(5f))
        }
    }
}
