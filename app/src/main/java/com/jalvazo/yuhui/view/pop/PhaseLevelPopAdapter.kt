/*
 * Binds each CommClassBean to a row that shows its name and is styled by its isselected flag. A
 * selected row gets its own text color, a right-hand drawable and a background color, and the
 * TextView is marked selected. Other rows get the plain text color and background, and have no
 * drawable.
 */
package com.jalvazo.yuhui.view.pop

import android.widget.TextView
import androidx.core.content.ContextCompat
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class PhaseLevelPopAdapter(layoutResId: Int, data: List<CommClassBean>?) : BaseQuickAdapter<CommClassBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CommClassBean?) {
        helper?.setText(R.id.tv_name, item?.name)
        // item and its isselected flag must be non-null here; PhaseLevelPop sets the flag on every
        // bean before binding.
        if (item?.isselected!!) {
            //选中
            helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.txt_FF5D32))
            helper?.getView<TextView>(R.id.tv_name)?.isSelected = true
            val drawableRight = ContextCompat.getDrawable(mContext, R.drawable.ic_item_phase_level_selected)
            // setCompoundDrawables draws nothing unless the drawable has bounds, so they are set
            // to its intrinsic size first.
            drawableRight?.setBounds(0, 0, drawableRight.intrinsicWidth, drawableRight.intrinsicHeight)
            helper?.getView<TextView>(R.id.tv_name)?.setCompoundDrawables(null, null, drawableRight, null)
            helper?.getView<TextView>(R.id.tv_name)?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.f7f7f7))
        } else {//未被选中
            // Rows are recycled, so this branch resets the text color, selected state, drawable
            // and background that the selected branch may have left on the reused view.
            helper?.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, R.color.txt_9092A5))
            helper?.getView<TextView>(R.id.tv_name)?.isSelected = false
            helper?.getView<TextView>(R.id.tv_name)?.setCompoundDrawables(null, null, null, null)
            helper?.getView<TextView>(R.id.tv_name)?.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white))
        }

    }
}
