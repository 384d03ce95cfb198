/*
 * Starts in-app payments and reports back when they succeed. Each method asks a backend service
 * for a payment payload through a DialogSubscriber, hands that payload to the Wxpay or Alipay
 * client, and then listens for the client's result. Every request is wrapped in bindLifecycle, so
 * its subscription is disposed when the given owner reaches ON_DESTROY. In wxPay and aliPay, a
 * successful client payment triggers a second backend call that reports order_no, order_type and
 * price, and onSuccess runs only after that report succeeds. In pay, onSuccess runs straight from
 * the client callback; cancel, waiting and failure results are only logged everywhere.
 */
package com.jalvazo.yuhui.util

import android.app.Activity
import androidx.lifecycle.LifecycleOwner
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.PayBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.http.api.PayService
import com.jalvazo.yuhui.util.RxLifecycleUtils.Companion.bindLifecycle
import com.fdy.pay.alipay.Alipay
import com.fdy.pay.alipay.PayResult
import com.fdy.pay.wxpay.Wxpay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import org.json.JSONObject
import timber.log.Timber

class PayUtils {
    companion object {

        @JvmStatic
        fun wxPay(
            lifecycleOwner: LifecycleOwner,
            activity: Activity,
            order_no: String?,
            order_type: String?,
            name: String?,
            price: String?,
            onSuccess: () -> Unit
        ) {

            PayService.apppay(order_no, order_type, name)
                .`as`(bindLifecycle(lifecycleOwner))
                .subscribe(object : DialogSubscriber<PayBean>(activity) {
                    // onSuccuss is the success hook of DialogSubscriber, spelled as that class
                    // defines it. Here it copies the PayBean fields onto a PayReq before invoking
                    // the client.
                    override fun onSuccuss(t: PayBean?) {
                        val wxPay = Wxpay.getInstance(activity)
                        val req = PayReq()
                        // If t is null, this block is skipped and req goes to pay() with its
                        // fields left unset.
                        t?.apply {
                            req.appId = appid
                            req.nonceStr = noncestr
                            req.partnerId = partnerid
                            req.prepayId = prepayid
                            req.timeStamp = timestamp
                            // Backticks are needed because package is a Kotlin keyword.
                            req.packageValue = `package`
                            req.sign = sign
                        }
                        wxPay.pay(req)
                        // The listener is set on the object returned by getInstance(activity),
                        // after pay(req) has already been called.
                        wxPay.setPayListener(object : Wxpay.PayListener {
                            override fun onPaySuccess(resp: BaseResp?) {
                                // Price is used only in this report, not in the apppay request.
                                PayService.wechat_return(order_no, order_type, price)
                                    .`as`(bindLifecycle(lifecycleOwner))
                                    .subscribe(object : DialogSubscriber<Any>(activity) {
                                        // onSuccess depends on this report succeeding, so a
                                        // client-side success alone does not reach the caller.
                                        override fun onSuccuss(t: Any?) {
                                            onSuccess()
                                            Timber.e("通知后台成功")
                                        }

                                    })
                                Timber.e("$resp")
                            }

                            // Cancel and failure are only logged; the caller gets no callback for
                            // them.
                            override fun onPayCanceled(resp: BaseResp?) {
                                Timber.e("$resp")
                            }

                            override fun onPayFailure(resp: BaseResp?) {
                                Timber.e("$resp")
                            }


                        })

                    }

                })


        }

        /**
         * The flow is chosen by pay_type: 1 buys the course through Alipay via s_kc_buy_ali, and 2
         * buys it through Wxpay via s_kc_buy_wx. Any other value, including null, sends no request
         * at all; for example, pay_type = 3 returns without effect.
         */
        @JvmStatic
        fun pay(
            lifecycleOwner: LifecycleOwner,
            activity: Activity,
            course_id: Int?,
            class_type: Int?,
            pay_type: Int?,
            onSuccess: () -> Unit
        ) {
            // pay_type is Int?, so this == comparison also handles null, which falls through both
            // branches.
            if (pay_type == 1) {
                CourseService.s_kc_buy_ali(course_id, class_type)
                    .`as`(bindLifecycle(lifecycleOwner))
                    .subscribe(object : DialogSubscriber<AliPayBean>(activity) {

                        override fun onSuccuss(t: AliPayBean?) {
                            // A new Alipay instance is created for each response; the order string
                            // is taken from t?.pay, and payV2 receives null when t is null.
                            val alipay = Alipay(activity)
                            alipay.payV2(t?.pay)
                            alipay.setPayListener(object : Alipay.PayListener {
                                override fun onPaySuccess(payResult: PayResult?) {
                                    // Unlike aliPay, this path makes no return call to the
                                    // backend, so onSuccess fires directly on the client's success
                                    // result.
                                    onSuccess()
                                    Timber.e("$payResult")
                                }

                                // A waiting result is only logged, so onSuccess never runs for it.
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
                        }

                    })

            } else if (pay_type == 2) {
                CourseService.s_kc_buy_wx(course_id, class_type)
                    .`as`(bindLifecycle(lifecycleOwner))
                    .subscribe(object : DialogSubscriber<WXPayBean>(activity) {
                        override fun onSuccuss(t: WXPayBean?) {
                            val wxPay = Wxpay.getInstance(activity)
                            val req = PayReq()
                            // In WXPayBean the request fields sit under pay, whereas in wxPay the
                            // PayBean carries them at top level.
                            t?.pay?.apply {
                                req.appId = appid
                                req.nonceStr = noncestr
                                req.partnerId = partnerid
                                req.prepayId = prepayid
                                req.timeStamp = timestamp
                                req.packageValue = `package`
                                req.sign = sign
                            }
                            wxPay.pay(req)
                            wxPay.setPayListener(object : Wxpay.PayListener {
                                override fun onPaySuccess(resp: BaseResp?) {
                                    onSuccess()
                                    Timber.e("$resp")
                                }

                                override fun onPayCanceled(resp: BaseResp?) {
                                    Timber.e("$resp")
                                }

                                override fun onPayFailure(resp: BaseResp?) {
                                    Timber.e("$resp")
                                }


                            })
                        }

                    })
            }

        }

        /**
         * Follows the same two-step flow as wxPay, but through Alipay: create the order, pay with
         * the client, then report the payment with alipay_return.
         */
        @JvmStatic
        fun aliPay(
            lifecycleOwner: LifecycleOwner,
            activity: Activity,
            order_no: String?,
            order_type: String?,
            name: String?,
            price: String?,
            onSuccess: () -> Unit
        ) {
            PayService.alipay(order_no, order_type, name)
                .`as`(bindLifecycle(lifecycleOwner))
                .subscribe(object : DialogSubscriber<String>(activity) {
                    // The response body is a JSON string, and the Alipay order string is read from
                    // its "result" key.
                    override fun onSuccuss(t: String?) {
                        val jsonObject = JSONObject(t)
                        val alipay = Alipay(activity)
                        // optString, unlike getString, does not throw when "result" is missing.
                        alipay.payV2(jsonObject.optString("result"))
                        alipay.setPayListener(object : Alipay.PayListener {
                            override fun onPaySuccess(payResult: PayResult?) {
                                // This mirrors wechat_return in wxPay: onSuccess runs only if the
                                // backend accepts the report.
                                PayService.alipay_return(order_no, order_type, price)
                                    .`as`(bindLifecycle(lifecycleOwner))
                                    .subscribe(object : DialogSubscriber<Any>(activity) {
                                        override fun onSuccuss(t: Any?) {
                                            onSuccess()
                                            Timber.e("通知后台成功")
                                        }

                                    })
                                Timber.e("$payResult")
                            }

                            // Waiting, cancel and failure results are logged and never reach the
                            // caller.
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
                    }

                })

        }


    }
}
