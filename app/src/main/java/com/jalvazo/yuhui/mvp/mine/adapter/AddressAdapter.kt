/*
 * Binds AddressBean rows to a swipeable layout whose look depends on the adapter's type mode. In
 * mode 0 the swipe menu is enabled and the selection icon is hidden. In any other mode swipe is
 * off and the selection icon is shown. Taps on the swipe menu's delete and normal buttons go to
 * OnSwipeMenuListenner with the row's adapter position. The edit button goes through
 * BaseQuickAdapter's child-click mechanism. Because type is a var, a new mode applies to rows as
 * they are next bound.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.view.View
import android.widget.ImageView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.fdy.common.view.SwipeDragLayout
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 我的收货地址
 *
 * @param type 0是编辑状态 1是选择状态
 */
class AddressAdapter(layoutResId: Int, data: List<AddressBean>, var type: Int = 0) : BaseQuickAdapter<AddressBean, BaseViewHolder>(layoutResId, data) {
    /**
     * Receives the swipe-menu taps. While it is null, a tap only closes the menu.
     */
    var onSwipeMenuListenner: OnSwipeMenuListenner? = null


    override fun convert(helper: BaseViewHolder?, item: AddressBean?) {
        if (helper == null || item == null) return
        val swipeLayout = helper.getView<SwipeDragLayout>(R.id.swip_layout)
        // Handlers are reattached on every bind because rows are recycled. The position is read
        // when the tap happens, so it matches the row's current place in the list.
        helper.getView<View>(R.id.tv_delete).onClick {
            swipeLayout.close()
            onSwipeMenuListenner?.delete(helper.adapterPosition)
        }
        helper.getView<View>(R.id.tv_normal).onClick {
            swipeLayout.close()
            onSwipeMenuListenner?.normal(helper.adapterPosition)
        }
        // setGone(id, true) shows a view and false hides it. In mode 0, iv_scrool is first shown
        // and then overridden by the is_default branch. For example, is_default 1 shows
        // tv_normal_address and hides iv_scrool.
        when (type) {
            0 -> {
                helper.setGone(R.id.iv_selected, false)
                helper.setGone(R.id.iv_scrool, true)
                swipeLayout.setSwipeEnable(true)
                if (item.is_default == 1) {
                    helper.setGone(R.id.tv_normal_address, true)
                    helper.setGone(R.id.iv_scrool, false)
                } else {
                    helper.setGone(R.id.tv_normal_address, false)
                    helper.setGone(R.id.iv_scrool, true)
                }

            }
            // Mode 1 and every other value behave identically. iv_scrool stays hidden in both
            // default branches, and only tv_normal_address depends on is_default == 1.
            1 -> {
                helper.setGone(R.id.iv_selected, true)
                helper.setGone(R.id.iv_scrool, false)
                swipeLayout.setSwipeEnable(false)
                if (item.is_default == 1) {
                    helper.setGone(R.id.tv_normal_address, true)
                    helper.setGone(R.id.iv_scrool, false)
                } else {
                    helper.setGone(R.id.tv_normal_address, false)
                    helper.setGone(R.id.iv_scrool, false)
                }
            }
            else -> {
                helper.setGone(R.id.iv_selected, true)
                helper.setGone(R.id.iv_scrool, false)
                swipeLayout.setSwipeEnable(false)
                if (item.is_default == 1) {
                    helper.setGone(R.id.tv_normal_address, true)
                    helper.setGone(R.id.iv_scrool, false)
                } else {
                    helper.setGone(R.id.tv_normal_address, false)
                    helper.setGone(R.id.iv_scrool, false)
                }
            }
        }

        // The edit tap reaches the adapter's item-child click listener, not OnSwipeMenuListenner.
        helper.addOnClickListener(R.id.tv_edit)
        helper.setText(R.id.tv_name, item.name)
        helper.setText(R.id.tv_phone, item.phone)
        // The four address fields are joined with no separator between them.
        helper.setText(R.id.tv_address, "${item.sheng}${item.shi}${item.qu}${item.address}")
        val view = helper.getView<ImageView>(R.id.iv_selected)
        // The selected state lets the icon's drawable reflect isSelect, which is reset on each
        // bind.
        view.isSelected = item.isSelect
    }

    interface OnSwipeMenuListenner {
        fun delete(position: Int)
        fun normal(position: Int)
    }
}
