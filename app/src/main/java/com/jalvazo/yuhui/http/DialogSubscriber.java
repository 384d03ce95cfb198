/*
 * Wraps a request subscriber in a progress dialog that DialogUtil supplies for the activity. The
 * dialog is shown in onStart and dismissed in onComplete or onError. Cancelling it calls
 * onCancelProgress, which disposes the subscription. Errors become toasts: fixed texts for SSL and
 * network codes, nothing for code 401, and otherwise the exception message unless it is the plain
 * 401 text. Subclasses get each item through onSuccuss, after the base onNext has run.
 */
package com.jalvazo.yuhui.http;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.jalvazo.yuhui.util.DialogUtil;
import com.blankj.utilcode.util.ToastUtils;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.http.subsciber.BaseSubscriber;
import com.fdy.common.http.subsciber.IProgressDialog;
import com.fdy.common.http.subsciber.ProgressCancelListener;

public abstract class DialogSubscriber<T> extends BaseSubscriber<T> implements ProgressCancelListener {
    private Dialog mDialog;
    private boolean isShowProgress = true;
    private IProgressDialog progressDialog;

    public DialogSubscriber(Activity activity) {
        super(activity);
        progressDialog = DialogUtil.getDialog(activity);
        init(true);
    }

    public DialogSubscriber(Context context, boolean cancelable) {
        super(context);
        // The context is cast to Activity, so this constructor needs an Activity; the
        // three-argument constructor has the same requirement.
        progressDialog = DialogUtil.getDialog((Activity) context);
        init(cancelable);
    }


    public DialogSubscriber(Context context, boolean isShowProgress, boolean cancelable) {
        super(context);
        progressDialog = DialogUtil.getDialog((Activity) context);
        this.isShowProgress = isShowProgress;
        init(cancelable);
    }

    /**
     * If either the dialog source or its Dialog is null, mDialog stays null, and showProgress and
     * dismissProgress then do nothing.
     */
    private void init(boolean cancelable) {
        if (progressDialog == null) return;
        mDialog = progressDialog.getDialog();
        if (mDialog == null) return;
        mDialog.setCancelable(cancelable);
        // A cancel listener is attached only to a cancelable dialog, so only that dialog can
        // dispose the request.
        if (cancelable) {
            mDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    onCancelProgress();
                }
            });
        }
    }

    private void showProgress() {
        // With isShowProgress false, this method and dismissProgress both do nothing, even if a
        // dialog exists.
        if (!isShowProgress) return;
        if (mDialog != null && !mDialog.isShowing()) {
            mDialog.show();
        }
    }

    private void dismissProgress() {
        if (!isShowProgress) return;
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }


    @Override
    public void onStart() {
        showProgress();
    }

    @Override
    public void onComplete() {
        dismissProgress();
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        onSuccuss(t);
    }

    @Override
    public void onError(ApiException e) {
        // The dialog is dismissed before any toast, so an error never leaves it on screen.
        dismissProgress();
        int code = e.getCode();

        if (code == ApiException.ERROR.SSL_ERROR) {
            ToastUtils.showLong( "网络中断，请检查您的网络状态");

        } else if (code == 401) {
            // unauthorized: no toast
        } else if (code == ApiException.ERROR.NETWORD_ERROR) {
            ToastUtils.showLong( "请检查您的网络状态");
        } else if (!"HTTP 401 Unauthorized".equals(e.getMessage())) {
            ToastUtils.showLong( e.getMessage());
        }
    }

    protected abstract void onSuccuss(T t);

    @Override
    public void onCancelProgress() {
        // The check keeps a repeated cancel from disposing twice.
        if (!isDisposed()) {
            dispose();
        }
    }

}
