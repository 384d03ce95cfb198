/*
 * Binds each PkPhbBean of a ranking list to one row: nickname, rank, school, a two-colour score
 * line, a two-colour beat line and a rounded avatar. BaseQuickAdapter calls convert for every row
 * it binds. Every view value, including the row padding, is therefore set again on each bind, and
 * nothing is carried from one row to the next.
 */
package com.jalvazo.yuhui.mvp.pkstudy.adapter

import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.NumberToCH
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PkCourseBeatAdapter : BaseQuickAdapter<PkPhbBean, BaseViewHolder> {

    constructor(layoutResId: Int, data: MutableList<PkPhbBean>?) : super(
        layoutResId,
        data
    )

    /**
     * A null holder or item leaves the row untouched, so a recycled view keeps whatever its
     * previous binding set.
     */
    override fun convert(helper: BaseViewHolder?, item: PkPhbBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_name, item.student_nickname)
            // paiming is passed through NumberToCH.numberToCH, and the result is placed between 第
            // and 名.
            helper.setText(R.id.tv_rank, "第${NumberToCH.numberToCH(item.paiming)}名")
            helper.setText(R.id.tv_school, item.student_school)
            // In SpanUtils each setForegroundColor colours the segment appended just before it, so
            // the label takes txt_9092A5 and the value takes txt_FF5D32; create() writes the built
            // text into the view passed to with().
            SpanUtils.with(helper.getView(R.id.tv_score))
                .append("得分: ")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("${item.um_value}")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()

            SpanUtils.with(helper.getView(R.id.tv_beat))
                .append("击败全国: ")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("${item.v_c}%选手")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()

            GlideImageLoader.displayImageUrlPlaceholder(
                mContext,
                item.student_avatar,
                helper.getView(R.id.iv_icon),
                CenterCrop(),
                RoundedCorners(ConvertUtils.dp2px(5f))
            )
            // Taps on tv_dare go to the adapter's item-child click listener instead of the row
            // click.
            helper.addOnClickListener(R.id.tv_dare)

            val dp2px15 = ConvertUtils.dp2px(15f)
            val dp2px10 = ConvertUtils.dp2px(10f)
            val dp2px5 = ConvertUtils.dp2px(5f)
            // Padding depends on position: the first row gets 15dp above, the last row 15dp below,
            // and every other row 5dp on both sides. A single-row list matches position 0 first,
            // so it gets 15dp top and 5dp bottom.
            if (helper.adapterPosition == 0) {
                helper.itemView.setPadding(0, dp2px15, 0, dp2px5)
            } else if (helper.adapterPosition == data.size - 1) {
                helper.itemView.setPadding(0, dp2px5, 0, dp2px15)
            } else {
                helper.itemView.setPadding(0, dp2px5, 0, dp2px5)
            }
        }
    }


}
