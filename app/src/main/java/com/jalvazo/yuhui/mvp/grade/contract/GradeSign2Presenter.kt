/*
 * Drives the exam sign-up and payment screen. Each method subscribes to one model Observable
 * through runDialogSubscriber on the view's current activity, sends the result to the matching
 * view callback, and hands the disposable to addDispose. The two pay methods go further: they turn
 * the returned order data into a WeChat or Alipay SDK call. The view hears paySucc only when that
 * SDK reports success.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.fdy.pay.alipay.Alipay
import com.fdy.pay.alipay.PayResult
import com.fdy.pay.wxpay.Wxpay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import timber.log.Timber

class GradeSign2Presenter(model: GradeSign2Contract.Model, view: GradeSign2Contract.View) : BasePresenter<GradeSign2Contract.Model, GradeSign2Contract.View>(model, view) {

    fun pay(phase: Int, level: Int) {
        val disposable = mModel.exam_pay(phase, level).runDialogSubscriber(mRootView.currentActivity) {
            mRootView.load_exam_pay_ok(it)
        }
        addDispose(disposable)
    }

    fun exam_level_list() {
        val disposable = mModel.exam_level_list().runDialogSubscriber(mRootView.currentActivity) {
            mRootView.load_exam_level_list_ok(it)
        }
        addDispose(disposable)
    }

    fun exam_phase_list() {
        val disposable = mModel.exam_phase_list().runDialogSubscriber(mRootView.currentActivity) {
            mRootView.load_exam_phase_list_ok(it)
        }
        addDispose(disposable)
    }

    fun s_order_payWX(id: String) {
        // The extra true argument is passed only by the two payment methods.
        val disposable = mModel.s_order_payWX(id).runDialogSubscriber(mRootView.currentActivity, true) {
            val wxpay = Wxpay.getInstance(mRootView.currentActivity)
            val payReq = PayReq()
            it.pay?.apply {
                // Each server field is copied one to one into the WeChat PayReq. package needs
                // backticks because it is a Kotlin keyword.
                payReq.appId = appid
                payReq.nonceStr = noncestr
                payReq.partnerId = partnerid
                payReq.prepayId = prepayid
                payReq.timeStamp = timestamp
                payReq.packageValue = `package`
                payReq.sign = sign
            }
            wxpay.pay(payReq)
            // Only onPaySuccess reaches the view. Cancel and failure are only logged, so the
            // screen gets no callback for them.
            wxpay.setPayListener(object : Wxpay.PayListener {
                override fun onPaySuccess(baseResp: BaseResp?) {
                    mRootView.paySucc()
                    Timber.e(baseResp.toString())
                }

                override fun onPayCanceled(baseResp: BaseResp?) {
                    Timber.e(baseResp.toString())
                }

                override fun onPayFailure(baseResp: BaseResp?) {
                    Timber.e(baseResp.toString())
                }
            })
        }
        addDispose(disposable)
    }

    fun s_order_payAli(id: String) {
        val disposable = mModel.s_order_payAli(id).runDialogSubscriber(mRootView.currentActivity, true) {
            val alipay = Alipay(mRootView.currentActivity)
            // it.pay is handed to payV2 as the Alipay order. As with WeChat, only success calls
            // paySucc, while waiting, cancel and failure are just logged.
            alipay.payV2(it.pay)
            alipay.setPayListener(object : Alipay.PayListener {
                override fun onPaySuccess(payResult: PayResult?) {
                    mRootView.paySucc()
                    Timber.e(payResult.toString())
                }

                override fun onPayWaiting(payResult: PayResult?) {
                    Timber.e(payResult.toString())
                }

                override fun onPayCancel(payResult: PayResult?) {
                    Timber.e(payResult.toString())
                }

                override fun onPayFailure(payResult: PayResult?) {
                    Timber.e(payResult.toString())
                }
            })
        }
        addDispose(disposable)
    }
}
