/*
 * Keeps the locally stored user profile in step with the server. When the observed lifecycle
 * reaches ON_CREATE, and again when a LOGIN_SUCC event arrives on the main thread, it fetches user
 * info if UserInfoSp reports a logged-in user. It then copies the non-null fields into UserInfoSp.
 */
package com.jalvazo.yuhui.mvp.login.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.mvp.login.contract.MainContract
import com.fdy.common.event.BaseEvent
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalvazo.yuhui.event.EventCode

class MainPresenter(model: MainContract.Model, rootView: MainContract.View)
    : BasePresenter<MainContract.Model, MainContract.View>(model, rootView) {


    /**
     * The fetch is skipped entirely when no one is logged in. A null field in the reply leaves the
     * stored value unchanged.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        if (UserInfoSp.instance.isLogin()) {
            addDispose(runCommonSubscriber(mModel.getInfo(), {
                it.realname?.also {
                    UserInfoSp.instance.realname = it
                }
                it.mobile?.also {
                    UserInfoSp.instance.mobile = it
                }
                it.follow_wx_qrcode?.also {
                    UserInfoSp.instance.follow_wx_qrcode = it
                }
            }))
        }
    }

    // 23: 刷新用户信息
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {
        // Any other event code is ignored. This refresh updates only realname and mobile, so
        // follow_wx_qrcode keeps whatever onCreate stored.
        if (baseEvent.code == EventCode.LOGIN_SUCC && UserInfoSp.instance.isLogin()) {
            addDispose(runCommonSubscriber(mModel.getInfo(), {
                it.realname?.also {
                    UserInfoSp.instance.realname = it
                }
                it.mobile?.also {
                    UserInfoSp.instance.mobile = it
                }
            }))
        }
    }

    /**
     * Returning true opts this presenter into event bus use, which onEvent relies on.
     */
    override fun useEventBus() = true

}
