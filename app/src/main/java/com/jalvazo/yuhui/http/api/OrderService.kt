/*
 * Builds the order requests: three list calls and two prepay calls. Each starts from HttpManager
 * (getV2 for lists, postV2 for payment), sets a DOMAIN header of V2 and returns an Observable
 * parsed through a Gson TypeToken. The list calls differ only in their path and share the page
 * parameter and the BaseListData<OrderListBean> result. Both prepay calls post to the same
 * S_ORDER_PAY path and differ in pay_type, return_url and result type.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.order.OrderListBean
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class OrderService {
    companion object {

        const val S_ORDER_ZHIHUI = "api/s/order/zhihui"  //订单列表
        /**
         * page is sent as text, and a null page reaches params as null rather than as a default
         * value.
         */
        fun s_order_zhihui(page: Int?): Observable<BaseListData<OrderListBean>> {
            return HttpManager.getV2(S_ORDER_ZHIHUI)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListData<OrderListBean>>() {}.type)
        }

        const val S_ORDER_KOUCAI = "api/s/order"  //口才课订单列表
        fun s_order_koucai(page: Int?): Observable<BaseListData<OrderListBean>> {
            return HttpManager.getV2(S_ORDER_KOUCAI)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListData<OrderListBean>>() {}.type)
        }

        const val S_ORDER_LUBO = "api/s/order/recording"  //课程订单列表
        fun s_order_lubo(page: Int?): Observable<BaseListData<OrderListBean>> {
            return HttpManager.getV2(S_ORDER_LUBO)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListData<OrderListBean>>() {}.type)
        }

        const val S_ORDER_PAY = "api/s/order/pay"  //订单预付
        /**
         * Sends pay_type 2 and a fixed return_url, and parses the reply as WXPayBean; form is
         * always app.
         */
        fun s_order_payWX(id: String?, order_type: String): Observable<WXPayBean> {
            return HttpManager.postV2(S_ORDER_PAY)
                .headers("DOMAIN", "V2")
                .params("id", id)
                .params("order_type", order_type)
                .params("form", "app")
                .params("pay_type", "2")
                .params("return_url", "123")
                .execute(object : TypeToken<WXPayBean>() {}.type)
        }

        /**
         * Same request as s_order_payWX except for pay_type 1, a different fixed return_url and an
         * AliPayBean result.
         */
        fun s_order_payAli(id: String?, order_type: String): Observable<AliPayBean> {
            return HttpManager.postV2(S_ORDER_PAY)
                .headers("DOMAIN", "V2")
                .params("id", id)
                .params("order_type", order_type)
                .params("form", "app")
                .params("pay_type", "1")
                .params("return_url", "134")
                .execute(object : TypeToken<AliPayBean>() {}.type)
        }


    }
}
