/*
 * Binds each course Data entry to one row of the item_wisdom_apply_item layout in a
 * BaseQuickAdapter list. In convert, GlideImageLoader loads the thumbnail, and the row then shows
 * the title, teacher, price, head counts and start time. Two labels are shown or hidden by the
 * typeCourse value passed at construction, and a click on the row opens the details screen.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.widget.ImageView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.mvp.mine.ui.WisdomDetailsActivity
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class WisdomApplyItemAdapter(data: List<Data>,private var typeCourse:Int,private var typeCourseItem:Int) :
    BaseQuickAdapter<Data, BaseViewHolder>(R.layout.item_wisdom_apply_item,data) {

    private val timestamp:Long = 1565793483000

    override fun convert(helper: BaseViewHolder, item: Data) {
        // A typeCourse of 2 shows only the count label and 1 shows only the places label; any
        // other value hides both.
        helper.setGone(R.id.wisdomApplyCount,typeCourse == 2)
        helper.setGone(R.id.wisdomApplyPlaces,typeCourse == 1)
        // These two views are hidden on every row, whatever the type.
        helper.setGone(R.id.wisdomApplyBack,false)
        helper.setGone(R.id.wisdomApplyType,false)
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView<ImageView>(R.id.iv_course_list_img))
        helper.setText(R.id.tv_course_list_title, item.title)
        helper.setText(R.id.tvTeacher, item.nickname)
        helper.setText(R.id.tv_item_course_item_1v1, "¥${item.price}")
        helper.setText(R.id.tvWisddomApplyPeople,item.people + "人满课")
        helper.setText(R.id.tvHasCount,item.people2 + "人预约")
        helper.setText(R.id.tvStartTime,item.start_time)
        helper.setText(R.id.tv_course_list_dsks,item.people2 + "人")

        helper.itemView.setOnClickListener {
            WisdomDetailsActivity.openActivity(mContext,item.id)
        }
    }
}
