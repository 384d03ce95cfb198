/*
 * Subscriber that moves a status view from loading to content or error. The loading status is
 * shown only when isRefresh is false. Errors end the refresh, toast the message unless it is the
 * plain 401 text, and show the error status. Completion ends the refresh and shows the content
 * status.
 */
package com.jalvazo.yuhui.http;

import com.jalvazo.yuhui.base.mvp.IStatusView;
import com.blankj.utilcode.util.ToastUtils;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.http.subsciber.BaseSubscriber;

public abstract class StatusSubscriber<T> extends BaseSubscriber<T> {
    private IStatusView mIStatusView;
    private boolean isRefresh;

    public StatusSubscriber(IStatusView mIStatusView, boolean isRefresh) {
        this.mIStatusView = mIStatusView;
        this.isRefresh = isRefresh;

    }

    @Override
    protected void onStart() {
        super.onStart();
        if (null != mIStatusView) {
            if (!isRefresh) {
                mIStatusView.showLoadStatus();

            }
        }
    }

    @Override
    public void onError(ApiException e) {
        int code = e.getCode();
        if (null != mIStatusView) {
            // The refresh is ended before the toast and the error status, whatever the error code.
            mIStatusView.finishRefresh(false, false);
            if (code == 401) {
                if (!"HTTP 401 Unauthorized".equals(e.getMessage())) {
                    ToastUtils.showLong(e.getMessage());
                }
            } else if (!"HTTP 401 Unauthorized".equals(e.getMessage())) {
                ToastUtils.showLong(e.getMessage());
            }
            mIStatusView.showErrorStatus(e);
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // Unlike onStart, this runs for both refresh and non-refresh requests.
        mIStatusView.finishRefresh(true, false);
        mIStatusView.showContentStatus();
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        onSuccuss(t);
    }

    protected abstract void onSuccuss(T t);
}
