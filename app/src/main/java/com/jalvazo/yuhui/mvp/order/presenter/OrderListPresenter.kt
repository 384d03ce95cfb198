/*
 * Loads one page of the order list for the view and starts in-app payment for a chosen order. The
 * orderType given at construction picks which of three paged Model queries loadData uses, and it
 * is also sent with each payment request. List results go through runListSubscriber into
 * RefreshUtils.setData. A payment reply is turned into a WeChat or Alipay SDK call, and that
 * call's success listener tells the view through paySucc. Every subscription is handed to
 * addDispose.
 */
package com.jalvazo.yuhui.mvp.order.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.order.OrderListBean
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.order.contract.OrderListContract
import com.jalvazo.yuhui.util.RefreshUtils
import com.fdy.pay.alipay.Alipay
import com.fdy.pay.alipay.PayResult
import com.fdy.pay.wxpay.Wxpay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import timber.log.Timber

/**
 * 订单列表
 */
class OrderListPresenter(model: OrderListContract.Model?,
                         rootView: OrderListContract.View<OrderListBean>?,
                         private val orderType: String)
    : BaseListPresenter<OrderListContract.Model, OrderListContract.View<OrderListBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Page 0 is treated as the first page, so the first request sends 1.
        if (this.page == 0) {
            this.page = 1
        }

        // Because s_order_koucai is the starting value, any orderType other than the three listed
        // strings still loads that query.
        var observable = mModel.s_order_koucai(page)
        when (orderType) {
            "course_orders" -> {
                observable = mModel.s_order_koucai(page)
            }
            "wisdom_orders" -> {
                observable = mModel.s_order_zhihui(page)
            }
            "course_recording_order" -> {
                observable = mModel.s_order_lubo(page)
            }
        }

        addDispose(observable.runListSubscriber(mRootView,
                isRefresh, isLoadMore) {
            // dataSize adds up across pages, and a null list adds 0. For example, after pages of
            // 10 and 7 items it is 17, and that count is passed to setData together with total.
            this.dataSize += if (it.list == null) 0 else it.list!!.size
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore,
                    it.list, dataSize, it.total)
        })
    }

    //支付 微信
    fun s_order_payWX(id: String?) {

        addDispose(mModel.s_order_payWX(id, orderType).runDialogSubscriber(mRootView.currentActivity, true) {
            val wxpay = Wxpay.getInstance(mRootView.currentActivity)
            val req = PayReq()
            // The request fields are copied from pay only when pay is present; otherwise an empty
            // PayReq is still passed to pay.
            if (null != it.pay) {
                req.appId = it.pay!!.appid
                req.nonceStr = it.pay!!.noncestr
                req.partnerId = it.pay!!.partnerid
                req.prepayId = it.pay!!.prepayid
                req.timeStamp = it.pay!!.timestamp
                req.packageValue = it.pay!!.`package`
                req.sign = it.pay!!.sign
            }
            wxpay.pay(req)
            // Only the success callback notifies the view; cancel and failure are only logged.
            wxpay.setPayListener(object : Wxpay.PayListener {
                override fun onPaySuccess(resp: BaseResp?) {
                    mRootView.paySucc()
                    Timber.e("$resp")
                }

                override fun onPayCanceled(resp: BaseResp?) {
                    Timber.e("$resp")
                }

                override fun onPayFailure(resp: BaseResp?) {
                    Timber.e("$resp")
                }

            })
        })
    }

    //支付 支付宝
    fun s_order_payAli(id: String?) {
        addDispose(mModel.s_order_payAli(id, orderType).runDialogSubscriber(mRootView.currentActivity, true) {
            val alipay = Alipay(mRootView.currentActivity)
            alipay.payV2(it.pay)
            // As with WeChat, only success calls paySucc; waiting, cancel and failure are only
            // logged.
            alipay.setPayListener(object : Alipay.PayListener {
                override fun onPaySuccess(payResult: PayResult?) {
                    mRootView.paySucc()
                    Timber.e("$payResult")
                }

                override fun onPayWaiting(payResult: PayResult?) {
                    Timber.e("$payResult")
                }

                override fun onPayCancel(payResult: PayResult?) {
                    Timber.e("$payResult")
                }

                override fun onPayFailure(payResult: PayResult?) {
                    Timber.e("$payResult")
                }

            })
        })
    }
}
