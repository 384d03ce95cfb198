/*
 * Starts app payments through WeChat or Alipay from one shared instance. The WeChat path fills a
 * PayReq from fields the caller supplies and hands it to the WeChat SDK; its result is not
 * reported through this class. The Alipay path runs the blocking payV2 call on a new thread, then
 * posts the result to mHandler. The handler reports success or failure to the single registered
 * IPayListener.
 */
package com.jalvazo.yuhui.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.alipay.sdk.app.PayTask;
import com.fdy.pay.alipay.PayResult;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

public class PayUtil {
    /**
     * The what code that tags Alipay results posted to mHandler.
     */
    private static final int SDK_PAY_FLAG = 1;

    /**
     * Created lazily on the first getInstance call and then shared.
     */
    private static PayUtil mPayUtil;

    /**
     * Only one listener is kept; each setIPayListener call replaces the previous one for all later
     * results.
     */
    private IPayListener mIPayListener;

    public static PayUtil getInstance() {
        if (mPayUtil == null) {
            mPayUtil = new PayUtil();
        }
        return mPayUtil;
    }

    private PayUtil() {
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    try {
                        PayResult payResult = new PayResult((String) msg.obj);
                        String resultInfo = payResult.getResult();
                        String resultStatus = payResult.getResultStatus();
                        if (mIPayListener != null) {
                            // Only the status "9000" counts as success; any other status calls
                            // onFail. Nothing is reported when no listener is set.
                            if (TextUtils.equals(resultStatus, "9000")) {
                                mIPayListener.onSuccess();
                            } else {
                                mIPayListener.onFail();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                }
            }
        }
    };

    /**
     * The signed fields come from the caller. The package value is fixed to "Sign=WXPay", and the
     * API is registered with ConstUtil.WXID rather than the appId argument before the request is
     * sent.
     */
    public void wechat(Context context, String appId, String partnerId, String preId, String nonceStr, String timestamp, String sign) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        PayReq request = new PayReq();
        request.appId = appId;
        request.partnerId = partnerId; //商家ID
        request.prepayId = preId;   //预支付交易会话ID
        request.nonceStr = nonceStr;
        request.timeStamp = timestamp;
        request.packageValue = "Sign=WXPay";
        request.sign = sign;
        api.registerApp(ConstUtil.WXID);
        api.sendReq(request);
    }

    @SuppressWarnings("WeakerAccess")
    public PayUtil alipay(final Activity activity, final String orderInfo) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(activity);
                // payV2 blocks until the user finishes paying, which is why it runs on this worker
                // thread; true asks the SDK to show its own loading view.
                Map<String, String> result = alipay.payV2(orderInfo, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Posting to mHandler moves the result back onto the handler's thread before the
                // listener is called.
                mHandler.sendMessage(msg);
            }
        };
        // 在子线程中调用支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
        // Returns the shared instance so a listener can be chained; the listener is read only when
        // the result message is handled.
        return mPayUtil;
    }

    public void setIPayListener(IPayListener IPayListener) {
        mIPayListener = IPayListener;
    }

    public interface IPayListener {
        void onSuccess();

        void onFail();
    }
}
