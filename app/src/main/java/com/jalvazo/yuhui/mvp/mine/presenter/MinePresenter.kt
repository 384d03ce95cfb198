/*
 * Drives the main profile page. Sign-in, sign-in status and profile loading each return early
 * unless UserInfoSp reports a login, then run one model request and pass the result to the view.
 * getInfo also stores several fields of the loaded profile in UserInfoSp before notifying the
 * view. useEventBus returns true, and onEvent, an EventBus subscriber on the main thread, reloads
 * the profile when the event code is EventCode.JIFEN_TASK_OVER.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MineContract
import com.fdy.common.event.BaseEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MinePresenter(model: MineContract.Model, rootView: MineContract.View)
    : BasePresenter<MineContract.Model, MineContract.View>(model, rootView) {


    override fun useEventBus(): Boolean = true

    fun signIn(){
        if (!UserInfoSp.instance.isLogin()){
            return
        }
        addDispose(mModel.signIn()
                .runDialogSubscriber(bindLifecycle(),mRootView.currentActivity){
                    mRootView.signInOk()
                })
    }

    fun getSignInfo(){
        if (!UserInfoSp.instance.isLogin()){
            return
        }
        addDispose(mModel.getSignInInfo()
                .runCommonSubscriber(bindLifecycle()){
                    mRootView.getSignInfoOk(it)
                })
    }

    fun getInfo(){
        if (!UserInfoSp.instance.isLogin()){
            return
        }
        addDispose(mModel.getInfo()
                .runCommonSubscriber(bindLifecycle()){
                    UserInfoSp.instance.hx_id = it.hx_id
                    // The id is converted with toString before it is stored, while hx_id,
                    // follow_wx_qrcode and integral are assigned as received.
                    UserInfoSp.instance.id = it.id.toString()
                    UserInfoSp.instance.follow_wx_qrcode = it.follow_wx_qrcode
                    UserInfoSp.instance.integral = it.integral
                    mRootView.getInfoOk(it)
                })
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        when (baseEvent.code) {
            EventCode.JIFEN_TASK_OVER-> getInfo()
            EventCode.JIFEN_TASK_OVER-> getInfo()
        }

    }


}
