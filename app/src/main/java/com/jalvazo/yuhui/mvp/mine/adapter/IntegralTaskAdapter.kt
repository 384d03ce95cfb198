/*
 * Binds integral-task rows, each showing its title and a button that reads the task's jf reward.
 * Taps on the button are routed to the adapter's item-child-click listener, and the task status
 * decides whether the button is enabled.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.IntegtalTaskBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class IntegralTaskAdapter(layoutResId: Int, data: MutableList<IntegtalTaskBean>?) :
    BaseQuickAdapter<IntegtalTaskBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: IntegtalTaskBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_title, item.title)
            val button = helper.getView<TextView>(R.id.tv_receive_integral)
            helper.setText(R.id.tv_receive_integral, "领${item.jf}积分")
            // Registering the child click here lets the host's item-child-click listener receive
            // taps on the button. A disabled view does not deliver those taps.
            helper.addOnClickListener(R.id.tv_receive_integral)
            // Only status 1 enables the button, while 0 and every other value disable it. The
            // button text is the same in every branch.
            when (item.status) {
                0 -> {
                    button.isEnabled = false
                    helper.setText(R.id.tv_receive_integral, "领${item.jf}积分")
                }
                1 -> {
                    button.isEnabled = true
                    helper.setText(R.id.tv_receive_integral, "领${item.jf}积分")
                }
                else -> {
                    button.isEnabled = false
                    helper.setText(R.id.tv_receive_integral, "领${item.jf}积分")
                }
            }
        }
    }

}
