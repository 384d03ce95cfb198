package com.fdy.pay.alipay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

/**
 * Pays an order string with the Alipay SDK on a worker thread and reports the outcome on the main thread:
 * 9000 paid, 8000/6004 waiting for confirmation, 6001 cancelled, anything else (or no result) failed.
 */
public class Alipay {
    private final Activity activity;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PayListener listener;

    public Alipay(Activity activity) {
        this.activity = activity;
    }

    public void setPayListener(PayListener listener) {
        this.listener = listener;
    }

    public void payV2(final String orderInfo) {
        new Thread(() -> {
            Map<String, String> raw = null;
            try {
                raw = new PayTask(activity).payV2(orderInfo, true);
            } catch (Throwable ignored) {
                // no result: reported as a failure
            }
            final PayResult result = new PayResult(raw);
            handler.post(() -> dispatch(result));
        }, "alipay").start();
    }

    private void dispatch(PayResult result) {
        if (listener == null) return;
        String status = result.getResultStatus();
        if ("9000".equals(status)) listener.onPaySuccess(result);
        else if ("8000".equals(status) || "6004".equals(status)) listener.onPayWaiting(result);
        else if ("6001".equals(status)) listener.onPayCancel(result);
        else listener.onPayFailure(result);
    }

    public interface PayListener {
        void onPaySuccess(PayResult payResult);

        void onPayWaiting(PayResult payResult);

        void onPayCancel(PayResult payResult);

        void onPayFailure(PayResult payResult);
    }
}
