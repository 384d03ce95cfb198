/*
 * Shows one paged, refreshable list of orders of a single type and lets the user pay for unpaid
 * ones. newInstance stores the type under "order_type", and getArgumentsExtras reads it back. The
 * presenter and the adapter both capture orderType, so it has to be set before they are built.
 * Tapping the pay button opens a dialog, and the chosen option sends the row's order id to the
 * presenter's Alipay or WeChat payment call. On success the presenter calls paySucc, which shows a
 * message.
 */
package com.jalvazo.yuhui.mvp.order.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.order.OrderListBean
import com.jalvazo.yuhui.mvp.order.contract.OrderListContract
import com.jalvazo.yuhui.mvp.order.model.OrderListModel
import com.jalvazo.yuhui.mvp.order.presenter.OrderListPresenter
import com.jalvazo.yuhui.mvp.order.ui.adapter.OrderListAdapter
import com.jalvazo.yuhui.view.MyPayDialogV2

/*
* Class: 我的订单列表
*/
class OrderListFragment : BaseListFragment<OrderListPresenter, OrderListAdapter, OrderListBean>(),
    OrderListContract.View<OrderListBean> {

    /**
     * Stays at the course-orders type (the value of TYPE_KC) when the fragment has no arguments
     * bundle.
     */
    private var orderType = "course_orders"

    override fun getLayoutResID(): Int {
        return R.layout.fragment_order_list
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        extras?.apply {
            this@OrderListFragment.orderType = getString("order_type", TYPE_KC)
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = OrderListPresenter(OrderListModel(), this, orderType)
        // Asks for data right after the presenter is built, so mPresenter must be assigned on the
        // line before.
        mPresenter.superLoadData(true, false)
    }

    override fun initAdapter() {
        mAdapter = OrderListAdapter(R.layout.item_my_order, mutableListOf(), orderType)
        mAdapter.setOnItemClickListener { _, _, _ ->

        }
        // Only unpaid rows register their pay button, so this fires only for them. The size check
        // skips the dialog when the list is empty.
        mAdapter.setOnItemChildClickListener { _, _, position ->
            if (mAdapter.data.size > 0) {
                // activity!! throws if the fragment is no longer attached to an activity.
                var mDialog = MyPayDialogV2(activity!!, R.style.pay_dialog)
                mDialog.show()
                mDialog.seMoney("¥${mAdapter.data[position].pay_amount}")
                mDialog.setTitle(mAdapter.data[position].title)
                // Option 0 and option 1 each start a payment with the tapped row's id. Any other
                // index does nothing.
                mDialog.setListener { dialog, which ->
                    when (which) {
                        0 -> {
                            //支付宝支付
                            mPresenter.s_order_payAli(mAdapter.data[position].id)
                        }

                        1 -> {
                            //微信支付
                            mPresenter.s_order_payWX(mAdapter.data[position].id)
                        }
                    }
                }
            }


        }
    }

    override fun initListener() {

    }

    override fun initRecyclerViewSetting() {
        // Turns on both pull-to-refresh and paging for this list.
        openRefresh()
        openLoadMore()
    }

    override fun paySucc() {
        showMessage("支付成功")
    }

    override fun initData(savedInstanceState: Bundle?) {

    }


    /**
     * These strings are passed unchanged as orderType to the presenter and the adapter.
     */
    companion object {
        const val TYPE_KC = "course_orders"

        const val TYPE_LB = "course_recording_order"

        const val TYPE_ZHIHUI = "wisdom_orders"

        /**
         * Puts the type in the arguments bundle so getArgumentsExtras can read it back.
         */
        fun newInstance(orderType: String): OrderListFragment {
            val fragment = OrderListFragment()
            val args = Bundle()
            args.putString("order_type", orderType)
            fragment.arguments = args
            return fragment
        }
    }
}
