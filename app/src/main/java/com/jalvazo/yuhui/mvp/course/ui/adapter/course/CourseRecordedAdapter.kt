/*
 * Binds CourseRecordedBean rows with a thumbnail, a bought marker, the title, the description, a
 * watched line and a price line; the buy_status string controls both the marker and whether a
 * price appears.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import android.view.View
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseRecordedBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.shehuan.niv.NiceImageView

class CourseRecordedAdapter(data: MutableList<CourseRecordedBean>) :
    BaseQuickAdapter<CourseRecordedBean, BaseViewHolder>(R.layout.item_course_record_list, data) {

    override fun convert(helper: BaseViewHolder, item: CourseRecordedBean) {
        // The 5dp corner radius is converted to pixels so it scales with screen density, and
        // CenterCrop runs before the rounding.
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.iv_course_list_img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        (helper.getView(R.id.iv_have_bought) as NiceImageView).visibility = if (item.buy_status == "1") View.VISIBLE else View.GONE

        helper.setText(R.id.tv_course_title, item.title)
        helper.setText(R.id.tv_course_intro, item.desc)

        // A nonzero locks is formatted into class_learned, and zero shows "未观看".
        helper.getView<TextView>(R.id.tv_have_watched).text =
            if (item.locks != 0) String.format(mContext.resources.getString(R.string.class_learned), item.locks) else "未观看"
        // Only buy_status "0" adds the price. With "1" the marker shows and only the hours appear,
        // and any other value shows neither marker nor price.
        helper.setText(R.id.tv_course_price, if (item.buy_status == "0") String.format(mContext.resources.getString(R.string.class_hour_and_price), item.nums, item.price) else String.format(mContext.resources.getString(R.string.class_hour), item.nums))


    }
}
