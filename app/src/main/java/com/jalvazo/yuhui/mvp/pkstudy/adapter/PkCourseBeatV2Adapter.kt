/*
 * Binds PkPhbBean rows for a second ranking layout showing name, a position-based rank, score, a
 * shared category label and a three-part beat line. The two category names given at construction
 * are the only state kept, and every row prints them together. Padding is reset on each bind by
 * the same first, last and middle rule as PkCourseBeatAdapter.
 */
package com.jalvazo.yuhui.mvp.pkstudy.adapter

import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PkCourseBeatV2Adapter : BaseQuickAdapter<PkPhbBean, BaseViewHolder> {
    /**
     * Both names are public and mutable, and convert reads them at bind time, so a change shows
     * only on rows bound afterwards.
     */
    var category_name: String?
    var category_name2: String?

    constructor(
        layoutResId: Int,
        data: MutableList<PkPhbBean>?,
        category_name: String?,
        category_name2: String?
    ) : super(
        layoutResId,
        data
    ) {
        this.category_name = category_name
        this.category_name2 = category_name2
    }

    override fun convert(helper: BaseViewHolder?, item: PkPhbBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_name, item.name)
            // The rank comes from layoutPosition, not from the item, so the third row reads No.3
            // whatever the data holds.
            helper.setText(R.id.tv_paiming, "No." + (helper.layoutPosition + 1))
            helper.setText(R.id.tv_score, item.score)
            // Kotlin string concatenation prints a null name as the text null, giving for example
            // null | name2.
            helper.setText(R.id.tv_category, category_name + " | " + category_name2)

            // The span has three segments: the label and the trailing text use txt_9092A5, and the
            // percent value between them uses txt_FF5D32.
            SpanUtils.with(helper.getView(R.id.tv_percent))
                .append("击败全国: ")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append(item.percent + "%")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .append("的选手")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .create()

            // iv_action taps are reported as item-child clicks carrying this row's position.
            helper.addOnClickListener(R.id.iv_action)

            val dp2px15 = ConvertUtils.dp2px(15f)
            val dp2px10 = ConvertUtils.dp2px(10f)
            val dp2px5 = ConvertUtils.dp2px(5f)
            // The first row gets 15dp top padding, the last row 15dp bottom padding, and the rest
            // 5dp on both sides; position 0 wins when only one row exists.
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
