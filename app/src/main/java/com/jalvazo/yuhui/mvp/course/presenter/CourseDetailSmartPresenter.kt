/*
 * Presenter for a course detail screen: it loads the detail through the model and hands it to the
 * view, and it runs purchases by one of three routes. These are a direct buy call, a WeChat Pay
 * order whose returned fields go into a PayReq, and an Alipay order passed to payV2. When the view
 * is created it loads the detail and asks for the collection state. Every request's subscription
 * goes through addDispose.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailSmartContract
import com.fdy.pay.alipay.Alipay
import com.fdy.pay.alipay.PayResult
import com.fdy.pay.wxpay.Wxpay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import timber.log.Timber

/**
 * The buy methods use their own id argument rather than this field; only loadData and onCreate
 * read it.
 */
class CourseDetailSmartPresenter(model: CourseDetailSmartContract.Model, rootView: CourseDetailSmartContract.View, var id: Int?) :
    BaseStatusPresenter<CourseDetailSmartContract.Model, CourseDetailSmartContract.View>(model, rootView) {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
        // Type 9 is sent with the constructor id as a string, or a null target_id when id is null.
        isColl(9, id?.toString())
    }

    override fun loadData(isRefresh: Boolean) {
        val observable = mModel.apiSWisdomShow(id)
        // isRefresh goes to the status subscriber; on success the content status is shown before
        // the detail data.
        addDispose(runStatusSubscriber(observable, mRootView, isRefresh) {
            mRootView.showContentStatus()
            mRootView.showDetailData(it)
        })


    }

    /**
     * No payment SDK is involved, so a successful request alone is reported to the view as
     * paySucc.
     */
    fun apiSWisdomBuy(id: Int?) {
        val observable = mModel.apiSWisdomBuy(id)
        addDispose(runDialogSubscriber(observable, mRootView.currentActivity, true) {
            mRootView.paySucc()
        })
    }

    fun apiSWisdomBuyWx(id: Int?) {
        val observable = mModel.apiSWisdomBuyWx(id)
        addDispose(runDialogSubscriber(observable, mRootView.currentActivity, true) {
            Wxpay.getInstance(mRootView.getCurrentActivity()).run {
                //发起微信支付
                val payReq =PayReq()
                // When the response has no pay object, every PayReq field here is null.
                payReq.appId = it.pay?.appid
                payReq.nonceStr = it.pay?.noncestr
                payReq.partnerId = it.pay?.partnerid
                payReq.prepayId = it.pay?.prepayid
                payReq.timeStamp = it.pay?.timestamp
                payReq.packageValue = it.pay?.`package`
                payReq.sign = it.pay?.sign
                pay(payReq)
                // Only onPaySuccess reaches the view; canceled and failed payments are just
                // logged.
                setPayListener(object : Wxpay.PayListener {
                    override fun onPaySuccess(resp: BaseResp?) {
                        mRootView.paySucc()
                        Timber.e(resp.toString())
                    }

                    override fun onPayCanceled(resp: BaseResp?) {
                        Timber.e(resp.toString())
                    }

                    override fun onPayFailure(resp: BaseResp?) {
                        Timber.e(resp.toString())
                    }
                })
            }
        })
    }

    fun apiSWisdomBuyAli(id: Int?) {
        val observable = mModel.apiSWisdomBuyAli(id)
        addDispose(runDialogSubscriber(observable, mRootView.currentActivity, true) {
            // A new Alipay instance is made for each purchase, and the whole pay value from the
            // response goes to payV2.
            Alipay(mRootView.currentActivity).run {
                payV2(it.pay)
                setPayListener(object : Alipay.PayListener {
                    override fun onPaySuccess(payResult: PayResult?) {
                        mRootView.paySucc()
                        Timber.e(payResult.toString())

                    }

                    // Waiting, cancel and failure results are logged only, and the view is not
                    // notified.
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
        })
    }


    fun isColl(type: Int?, target_id: String?) {
        addDispose(runCommonSubscriber(mModel.isColl(type, target_id)) {
            mRootView.showIsColl(it)
        })
    }

    fun coll(type: Int?, target_id: String?) {
        addDispose(runCommonSubscriber(mModel.coll(type, target_id)) {
            // Only a success signal goes to the view; the collection state is not queried again
            // here.
            mRootView.showCollSucc()
        })
    }

}
