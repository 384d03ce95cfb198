/*
 * Binds a teacher's courses, one TeacherInfoItem per row, with the title, a badge, a price or free
 * tag, text, a rounded thumbnail and styled counts. typeCourse picks the open (0) or private (1)
 * presentation and the screen a tap opens. uid and hx_username are used only for the live screen.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.TeacherInfo
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailsActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseLiveDetailActivtiy
import com.jalvazo.yuhui.util.setPriceNoCNY
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class TeacherCourseListAdapter(data: List<TeacherInfo.TeacherInfoItem>,
                               private var typeCourse: Int,
                               var uid: Int,
                               var hx_username: String)
    : BaseQuickAdapter<TeacherInfo.TeacherInfoItem, BaseViewHolder>(R.layout.item_teacher_list, data) {


    override fun convert(helper: BaseViewHolder, item: TeacherInfo.TeacherInfoItem) {
        helper.setText(R.id.tv_course_title, item.title)
        // Type 0 shows "免费" and hides the episode count and the second price view.
        if (typeCourse == 0) {//公开课
            helper.setImageResource(R.id.iv_lable, R.drawable.ic_open_course)
            helper.setText(R.id.tv_money,"免费")
            helper.setVisible(R.id.tv_set, false)
            helper.setVisible(R.id.tv_money_cx,false)
        } else if (typeCourse == 1) {
            helper.setImageResource(R.id.iv_lable, R.drawable.ic_private_course)
            helper.setVisible(R.id.tv_set, true)
            // The parentheses add the counts before concatenation: 3 and 5 give "共8集", where
            // without them the text would read "共35集".
            helper.setText(R.id.tv_set, "共" + (item.part_1_nums + item.part_2_nums) + "集")
            val tvPrice =  helper.getView<TextView>(R.id.tv_money)
            val tvPriceCx =  helper.getView<TextView>(R.id.tv_money_cx)
            tvPrice.setPriceNoCNY(tvPriceCx, item.part_all_price, item.part_all_price_cx)
        }
        // Values of typeCourse other than 0 and 1 skip both branches above, so badge, price and
        // episode views keep what the layout or a recycled row left.
        helper.setText(R.id.tv_course_desc,"简介:${item.desc}")
        helper.setText(R.id.tv_course_teacher, "讲师:${item.nickname}")
        // RoundedCorners(16) is in raw pixels, unlike the dp-converted radii in the other
        // adapters, and a failed load shows ic_placeholder_2.
        Glide.with(helper.itemView.context)
            .load(item.thumb)
            .error(R.drawable.ic_placeholder_2)
            .transform(CenterCrop(), RoundedCorners(16))
            .into(helper.getView<ImageView>(R.id.iv_course_icon))
        // Each count is a bold label in one colour resource followed by the number in another,
        // with both colours resolved from the application context.
        SpanUtils.with(helper.getView(R.id.tv_browse_count))
            .append("播放：").setBold().setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(item.play_num.toString()).setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()
        SpanUtils.with(helper.getView(R.id.tv_collection_count))
            .append("收藏：").setBold().setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(item.favorite.toString()).setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()
        // Every type other than 0 opens the live screen through openActivityFromTeacher with uid
        // and hx_username.
        helper.itemView.setOnClickListener(View.OnClickListener {
            if (typeCourse == 0) {
                CourseDetailsActivity.openActivity(mContext, item.id)
            } else {
                CourseLiveDetailActivtiy.openActivityFromTeacher(mContext, item.id,uid,hx_username)
            }

        });
        val paddingTop = ConvertUtils.dp2px(15f)
        val paddingTowTop = ConvertUtils.dp2px(10f)
        // Padding is set on every bind because a recycled view can change position. Position 0
        // gets 15dp on top and all others 10dp, and NO_POSITION (-1) also gets 10dp.
        if (helper.adapterPosition == 0) {
            helper.itemView.setPadding(0, paddingTop, 0, 0)
        } else {
            helper.itemView.setPadding(0, paddingTowTop, 0, 0)
        }
    }
}
