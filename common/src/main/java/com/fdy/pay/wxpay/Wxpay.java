package com.fdy.pay.wxpay;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * WeChat pay. pay() hands the signed order to WeChat, registering the order's app id (the server signs the
 * order for the app's WeChat app id). The result comes back through the app's WXPayEntryActivity, which passes
 * it to {@link #onResp}. When WeChat cannot take the order (not installed, not registered) the listener gets a
 * failure on the main thread.
 */
public class Wxpay {
    private static Wxpay instance;
    private final IWXAPI api;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayListener listener;

    private Wxpay(Context context) {
        api = WXAPIFactory.createWXAPI(context.getApplicationContext(), null);
    }

    public static synchronized Wxpay getInstance(Context context) {
        if (instance == null) instance = new Wxpay(context);
        return instance;
    }

    public IWXAPI getApi() {
        return api;
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    public void pay(PayReq req) {
        boolean sent = false;
        try {
            sent = api.isWXAppInstalled() && api.registerApp(req.appId) && api.sendReq(req);
        } catch (Throwable ignored) {
            // not sent: reported below
        }
        if (!sent) {
            final PayResp resp = new PayResp();
            resp.errCode = BaseResp.ErrCode.ERR_UNSUPPORT;
            resp.errStr = "WeChat is not available";
            resp.prepayId = req.prepayId;
            // posted, so that a listener set right after pay() gets it
            handler.post(() -> onResp(resp));
        }
    }

    /** The result from WeChat: errCode 0 paid, -2 cancelled, anything else failed. */
    public void onResp(BaseResp resp) {
        if (listener == null || resp == null) return;
        if (resp.errCode == BaseResp.ErrCode.ERR_OK) listener.onPaySuccess(resp);
        else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) listener.onPayCanceled(resp);
        else listener.onPayFailure(resp);
    }

    public interface PayListener {
        void onPaySuccess(BaseResp resp);

        void onPayCanceled(BaseResp resp);

        void onPayFailure(BaseResp resp);
    }
}
