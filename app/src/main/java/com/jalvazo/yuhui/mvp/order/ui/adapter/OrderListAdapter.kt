/*
 * Fills one order row with the order number, title, time, total amount and a rounded thumbnail.
 * Then the string pay_status picks the status label and the action button's text and colours. It
 * also decides whether a tap on that button reaches the host's item-child-click listener. Only
 * unpaid rows ("0") register the button; paid ("1") and cancelled ("2") rows remove any click
 * listener left on the reused view.
 */
package com.jalvazo.yuhui.mvp.order.ui.adapter

import android.view.View
import android.widget.ImageView

import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.order.OrderListBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class OrderListAdapter(layoutResId: Int, data: MutableList<OrderListBean>?,val orderType:String) :
    BaseQuickAdapter<OrderListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, item: OrderListBean) {
        helper.setText(R.id.tv_order_number, "订单编号：${item.order_sn}")
        helper.setText(R.id.tv_order_timbe, item.title)
        helper.setText(R.id.tv_order_time, item.created_at)
        helper.setText(R.id.tv_order_money, "合计金额：￥${item.pay_amount}")

        // The 5dp radius is turned into pixels for the current screen density. CenterCrop comes
        // before the rounding, so the corners are cut from the already cropped image.
        val corners = RoundedCorners(ConvertUtils.dp2px(5f))
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext, item.thumb, helper.getView<ImageView>(R.id.iv_course),
            CenterCrop(), corners
        )

        // Matches string codes only. A value other than "0", "1" or "2" runs no branch.
        when (item.pay_status) {
            "0" -> {
                helper.setText(R.id.tv_pay_status, "等待您的付款")
                helper.setText(R.id.tv_action_pay, "去支付")
                // Sends taps on the pay button to the adapter's item-child-click listener.
                // OrderListFragment uses that listener to open the payment dialog.
                helper.addOnClickListener(R.id.tv_action_pay)
                helper.setTextColor(R.id.tv_action_pay, ContextCompat.getColor(mContext, R.color.white))
                helper.setBackgroundRes(R.id.tv_action_pay, R.drawable.btn_colorprimary_selector)
            }

            "1" -> {
                helper.setText(R.id.tv_pay_status, "已购买完成")
                helper.setText(R.id.tv_action_pay, "已完成")
                // Row views are recycled, so a view that last showed an unpaid order would keep
                // its click hook. Clearing it stops taps here from reaching the payment dialog.
                helper.getView<View>(R.id.tv_action_pay).setOnClickListener(null)
                helper.setTextColor(R.id.tv_action_pay, ContextCompat.getColor(mContext, R.color.txt_ffff5d32))
                helper.setBackgroundColor(R.id.tv_action_pay, ContextCompat.getColor(mContext, R.color.tran_white))
            }

            "2" -> {
                helper.setText(R.id.tv_pay_status, "已取消付款")
                helper.setText(R.id.tv_action_pay, "已取消")
                helper.getView<View>(R.id.tv_action_pay).setOnClickListener(null)
                helper.setTextColor(R.id.tv_action_pay, ContextCompat.getColor(mContext, R.color.txt_ffff5d32))
                helper.setBackgroundColor(R.id.tv_action_pay, ContextCompat.getColor(mContext, R.color.tran_white))
            }
        }
    }
}
