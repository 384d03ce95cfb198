/*
 * Wraps the payment endpoints reached through HttpManager.get. Two calls start a payment for an
 * order and two report a finished payment, each returning an Observable parsed through a Gson
 * TypeToken. The paths are plain vals that begin with a slash. The start calls send the order
 * number as order_no along with a name, while the return calls send it under the key out_trade_no
 * and add total_amount.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.PayBean
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import kotlin.jvm.JvmStatic

class PayService {
    companion object {
        val WECHATPAY = "/wxapppay"
        fun apppay(order_no: String?, order_type: String?, name: String?): Observable<PayBean> {
            return HttpManager.get(WECHATPAY)
                .params("order_no", order_no)
                .params("order_type", order_type)
                .params("name", name)
                .execute(object : TypeToken<PayBean>() {}.type)
        }

        val ALIPAY = "/aliapppay"
        /**
         * The reply is parsed as a plain String rather than a bean.
         */
        fun alipay(order_no: String?, order_type: String?, name: String?): Observable<String> {
            return HttpManager.get(ALIPAY)
                .params("order_no", order_no)
                .params("order_type", order_type)
                .params("name", name)
                .execute(object : TypeToken<String>() {}.type)
        }

        val ALIPAY_RETURN = "/alipay_appreturn"
        /**
         * JvmStatic lets Java code call this as PayService.alipay_return without going through
         * Companion.
         */
        @JvmStatic
        fun alipay_return(
            order_no: String?,
            order_type: String?,
            total_amount: String?
        ): Observable<Any> {
            return HttpManager.get(ALIPAY_RETURN)
                .params("out_trade_no", order_no)
                .params("order_type", order_type)
                .params("total_amount", total_amount)
                .execute(object : TypeToken<Any>() {}.type)
        }

        val WECHAT_RETURN = "/wechat_return"
        @JvmStatic
        fun wechat_return(
            order_no: String?,
            order_type: String?,
            total_amount: String?
        ): Observable<Any> {
            return HttpManager.get(WECHAT_RETURN)
                .params("out_trade_no", order_no)
                .params("order_type", order_type)
                .params("total_amount", total_amount)
                .execute(object : TypeToken<Any>() {}.type)
        }


    }
}
