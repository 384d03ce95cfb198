package com.jalvazo.yuhui.http;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.http.subsciber.BaseSubscriber;

public abstract class CommonSubscriber<T> extends BaseSubscriber<T> {
    @Override
    public void onNext(T t) {
        super.onNext(t);
        onSuccuss(t);
    }

    @Override
    public void onError(ApiException e) {
        int code = e.getCode();
        // SSL and network errors get fixed messages; otherwise the server message is shown
        // unless it is empty or the plain 401 text.
        if (code == ApiException.ERROR.SSL_ERROR) {
            ToastUtils.showLong("网络中断，请检查您的网络状态");
        } else if (code == ApiException.ERROR.NETWORD_ERROR) {
            ToastUtils.showLong("请检查您的网络状态");
        } else if (!StringUtils.isEmpty(e.getMessage()) && !"HTTP 401 Unauthorized".equals(e.getMessage())) {
            ToastUtils.showLong(e.getMessage());
        }
    }

    protected abstract void onSuccuss(T t);

}
