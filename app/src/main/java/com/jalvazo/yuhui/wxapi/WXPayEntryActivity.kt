package com.jalvazo.yuhui.wxapi

import android.app.Activity
import android.os.Bundle
import com.jalvazo.yuhui.event.WxPayEvent
import com.fdy.pay.wxpay.Wxpay
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import org.greenrobot.eventbus.EventBus

/**
 * WeChat opens this screen with the payment result. The result goes to Wxpay's listener and, as a
 * WxPayEvent with WeChat's errCode (0 = paid), to the screens that wait for it; then it closes.
 */
class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!Wxpay.getInstance(this).api.handleIntent(intent, this)) {
            finish()
        }
    }

    override fun onReq(req: BaseReq?) {
    }

    override fun onResp(resp: BaseResp?) {
        if (resp != null && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX) {
            Wxpay.getInstance(this).onResp(resp)
            EventBus.getDefault().post(WxPayEvent(resp.errCode))
        }
        finish()
    }
}
