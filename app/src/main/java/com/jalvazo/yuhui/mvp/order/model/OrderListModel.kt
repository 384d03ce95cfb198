/*
 * Backs the order list by forwarding each contract call unchanged to OrderService. It passes the
 * page number, or the order id and type, straight through and returns OrderService's Observable as
 * it is.
 */
package com.jalvazo.yuhui.mvp.order.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.order.OrderListBean
import com.jalvazo.yuhui.http.api.OrderService
import com.jalvazo.yuhui.mvp.order.contract.OrderListContract

import io.reactivex.Observable

class OrderListModel : BaseModel(), OrderListContract.Model {

    override fun s_order_koucai(page: Int?): Observable<BaseListData<OrderListBean>> {
        return OrderService.s_order_koucai(page)
    }

    override fun s_order_lubo(page: Int?): Observable<BaseListData<OrderListBean>> {
        return OrderService.s_order_lubo(page)
    }

    override fun s_order_zhihui(page: Int?): Observable<BaseListData<OrderListBean>> {
        return OrderService.s_order_zhihui(page)
    }

    /**
     * order_type is the presenter's orderType string, so the payment request carries the same type
     * that chose the list query.
     */
    override fun s_order_payWX(id: String?, order_type: String): Observable<WXPayBean> {
        return OrderService.s_order_payWX(id, order_type)
    }

    override fun s_order_payAli(id: String?, order_type: String): Observable<AliPayBean> {
        return OrderService.s_order_payAli(id, order_type)
    }

}
