/*
 * Binds ZhData items to item_course_item_list rows showing a status label, thumbnail, title,
 * teacher and start time. Each bind sends the row's layout position through an Observable observed
 * on the main thread to CourseItemZhListAdapterCountdownObserver, which sets the row's countdown
 * from timestamp. Each bind also attaches a CourseItemZhListAdapterClickListener that opens
 * details through adapterContext. The label text comes from typeCourseItem, or from lid_status
 * when typeCourseItem is 0, and that text then decides which views and which background the row
 * shows. The first text of the dsks label is cached in a view tag so a recycled row that turns
 * pending again can restore it.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import android.content.Context
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.ZhData
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class CourseItemZhListAdapter(
    data: List<ZhData>,
    /**
     * 1待上课
     * 2已上课
     */
    private var typeCourseItem: Int
) : BaseQuickAdapter<ZhData, BaseViewHolder>(R.layout.item_course_item_list, data) {

    /**
     * Base time in milliseconds read by the countdown observer. Each row's countdown is this value
     * plus one day per layout position.
     */
    internal val timestamp = 1565794483000L

    // Lets the helper classes in this package reach the protected mContext
    internal val adapterContext: Context
        get() = mContext


    override fun convert(holder: BaseViewHolder, item: ZhData) {
        // Observable.just emits the position once and completes. The main-thread scheduler posts
        // the delivery, so the countdown is set after convert returns rather than during it.
        Observable.just(holder.layoutPosition)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(CourseItemZhListAdapterCountdownObserver(holder, this, item))

        val btnCourseListLabel =
            holder.getView<Button>(R.id.btn_course_list_label)
        // With type 0, lid_status 0 counts as pending and any other value as finished. Types 1 and
        // 2 force one state. Any other type leaves the button text from its previous binding or
        // the layout.
        when (typeCourseItem) {
            0 -> {
                if (item.lid_status == 0) {
                    btnCourseListLabel.text = "待上课"
                    // Enabled is true in every branch; only isActivated differs between pending
                    // (false) and finished (true).
                    btnCourseListLabel.isEnabled = true
                    btnCourseListLabel.isActivated = false
                } else {
                    btnCourseListLabel.text = "已上课"
                    btnCourseListLabel.isEnabled = true
                    btnCourseListLabel.isActivated = true
                }
            }
            1 -> {
                btnCourseListLabel.text = "待上课"
                btnCourseListLabel.isEnabled = true
                btnCourseListLabel.isActivated = false
            }
            2 -> {
                btnCourseListLabel.text = "已上课"
                btnCourseListLabel.isEnabled = true
                btnCourseListLabel.isActivated = true
            }
        }
        val tvItemCourseItem1v1 =
            holder.getView<TextView>(R.id.tv_item_course_item_1v1)
        // These three views are hidden on every bind, whatever the item or type.
        tvItemCourseItem1v1.visibility = View.GONE

        val llItemCourseItemDsksLl =
            holder.getView<View>(R.id.ll_item_course_item_dsks_ll)
        llItemCourseItemDsksLl.visibility = View.GONE

        val tvCourseListJi =
            holder.getView<View>(R.id.tv_course_list_ji)
        tvCourseListJi.visibility = View.GONE


        val tvCourseListLabelDsksDefault =
            holder.getView<TextView>(R.id.tv_course_list_label_dsks)
        // The tag is keyed by the view's own id and is written only once per view, so it keeps the
        // text the layout gave it before any bind overwrote it with "课程已结束".
        if (tvCourseListLabelDsksDefault.getTag(R.id.tv_course_list_label_dsks) == null) {
            tvCourseListLabelDsksDefault.setTag(R.id.tv_course_list_label_dsks, tvCourseListLabelDsksDefault.text)
        }
        // The branch reads back the label text set above, so the row's layout follows whatever
        // text the button ends up with, including stale text left from a recycled row.
        when (btnCourseListLabel.text) {
            "已上课" -> {
                val tvCourseListLabelDsks =
                    holder.getView<TextView>(R.id.tv_course_list_label_dsks)
                tvCourseListLabelDsks.text = "课程已结束"
                val tvCourseListDsks =
                    holder.getView<View>(R.id.tv_course_list_dsks)
                tvCourseListDsks.visibility = View.INVISIBLE
                val llCourseListJlsk =
                    holder.getView<View>(R.id.ll_course_list_jlsk)
                llCourseListJlsk.visibility = View.INVISIBLE
                // This shadows the outer Button with a plain View reference to the same widget in
                // order to swap its background.
                val btnCourseListLabel =
                    holder.getView<View>(R.id.btn_course_list_label)
                btnCourseListLabel.background = ContextCompat
                        .getDrawable(mContext, R.drawable.shape_bg_corner_bottom_black)
                val btnCourseListStart =
                    holder.getView<View>(R.id.btn_course_list_start)
                btnCourseListStart.visibility = View.GONE

            }

            "待上课" -> {
                // Restores the cached layout text, undoing a "课程已结束" left by an earlier
                // finished-state bind of this recycled row.
                tvCourseListLabelDsksDefault.text =
                    tvCourseListLabelDsksDefault.getTag(R.id.tv_course_list_label_dsks) as CharSequence
                holder.getView<View>(R.id.tv_course_list_dsks).visibility = View.VISIBLE
                val llCourseListJlsk =
                    holder.getView<View>(R.id.ll_course_list_jlsk)
                llCourseListJlsk.visibility = View.VISIBLE
                val btnCourseListStart =
                    holder.getView<View>(R.id.btn_course_list_start)
                btnCourseListStart.visibility = View.VISIBLE
                val btnCourseListLabel =
                    holder.getView<View>(R.id.btn_course_list_label)
                btnCourseListLabel.background = ContextCompat
                        .getDrawable(mContext, R.drawable.shape_bg_corner_bottom_red)
            }
        }

        // In BaseViewHolder, false maps to GONE, so the image label is hidden on every bind.
        holder.setGone(R.id.iv_course_list_img_label, false)
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext,
            item.thumb,
            holder.getView(R.id.iv_course_list_img),
            CenterCrop(),
            RoundedCorners(ConvertUtils.dp2px(8f))
        )

        holder.setText(R.id.tv_course_list_title, item.title)
        holder.setText(R.id.teacher_nickname, item.teacher_nickname)
        holder.setText(R.id.start_time, item.start_time)
        // A new listener is attached on every bind so the click opens the item now bound, not one
        // from an earlier binding.
        holder.itemView.setOnClickListener(
            CourseItemZhListAdapterClickListener(holder, this, item)
        )
    }
}
