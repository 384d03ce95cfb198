/*
 * Defines what the order list needs. The Model has three paged list queries that return
 * BaseListData of OrderListBean, and two payment requests that return WXPayBean or AliPayBean. The
 * View is a list view that also receives paySucc.
 */
package com.jalvazo.yuhui.mvp.order.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.order.OrderListBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface OrderListContract {

    interface Model : IModel {
        fun s_order_koucai(page: Int?): Observable<BaseListData<OrderListBean>>

        fun s_order_zhihui(page: Int?): Observable<BaseListData<OrderListBean>>

        fun s_order_lubo(page: Int?): Observable<BaseListData<OrderListBean>>

        fun s_order_payWX(id: String?, order_type: String): Observable<WXPayBean>

        fun s_order_payAli(id: String?, order_type: String): Observable<AliPayBean>
    }

    interface View<T> : IListView<T> {
        /**
         * In the shown presenter this is called only from a payment success callback.
         */
        fun paySucc()
    }
}
