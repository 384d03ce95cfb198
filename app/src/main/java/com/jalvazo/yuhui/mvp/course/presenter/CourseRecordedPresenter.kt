/*
 * Backs a paged list of recorded courses and starts WeChat Pay or Alipay purchases of a course.
 * loadData asks the model for the current page and passes each result to RefreshUtils together
 * with a running item total kept in dataSize. The purchase methods request order data from the
 * model through a dialog subscriber tied to the current activity, then hand it to the payment SDK.
 * The view is told only when a payment succeeds. Every subscription is registered with addDispose.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseRecordedBean
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseRecordedContract
import com.jalvazo.yuhui.mvp.course.model.CourseRecordedModel
import com.jalvazo.yuhui.util.RefreshUtils
import com.fdy.pay.alipay.Alipay
import com.fdy.pay.alipay.PayResult
import com.fdy.pay.wxpay.Wxpay
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayReq
import timber.log.Timber

class CourseRecordedPresenter(model: CourseRecordedModel,
                              rootView: CourseRecordedContract.View<CourseRecordedBean>) : BaseListPresenter<CourseRecordedContract.Model, CourseRecordedContract.View<CourseRecordedBean>>(model, rootView) {
    private var isFirstLoad=true
    /**
     * Page 0 is treated as unset and raised to 1 before the request, so the first call asks for
     * page 1.
     */
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (page==0){
            page=1
        }
        val observable = mModel.s_recording(page)
        addDispose(observable.runListSubscriber(mRootView,isRefresh,isLoadMore){
            isFirstLoad=false
            // dataSize adds up the items across pages, and a null list adds 0. For example, pages
            // of 10 and 4 items give 14, which is passed to RefreshUtils along with the server's
            // it.count.
            dataSize+= it.list?.size?:0
            RefreshUtils.setData(mRootView,isRefresh,isLoadMore,it.list,dataSize,it.count)
        })
    }
/**
 * Requests WeChat order data for the id, copies it into a PayReq and launches payment. Only
 * onPaySuccess reaches the view through paySucc; cancel and failure are only logged.
 */
fun apiSWisdomBuyWx(id:Int?){
    val observable = mModel.apiSRecordingBuyWx(id)
    addDispose(observable.runDialogSubscriber(mRootView.currentActivity,true){
        val instance = Wxpay.getInstance(mRootView.currentActivity)
        val req = PayReq()
        it.pay?.let {
            req.appId=it.appid
            req.nonceStr=it.noncestr
            req.partnerId=it.partnerid
            req.prepayId=it.prepayid
            req.timeStamp=it.timestamp
            // `package` is backticked because it is a Kotlin keyword. The server object's fields
            // map one to one onto PayReq.
            req.packageValue=it.`package`
            req.sign=it.sign
        }
        instance.pay(req)
        instance.setPayListener(object : Wxpay.PayListener {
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
    /**
     * Follows the same flow as the WeChat purchase, but the server's pay value goes straight to
     * payV2. Only success calls paySucc, while waiting, cancel and failure are only logged.
     */
    fun apiSWisdomBuyAli(id: Int?){
        val observable = mModel.apiSRecordingBuyAli(id)
        addDispose(observable.runDialogSubscriber(mRootView.currentActivity,true){
            val alipay = Alipay(mRootView.currentActivity)
            alipay.payV2(it.pay)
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
