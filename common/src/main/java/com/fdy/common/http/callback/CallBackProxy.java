package com.fdy.common.http.callback;

import com.fdy.common.http.model.ApiResult;

import java.lang.reflect.Type;

/**
 * A {@link CallBack} with the envelope type T, used as {@code new CallBackProxy<ApiData<T>, T>(callBack) {}}.
 */
public abstract class CallBackProxy<T extends ApiResult<? extends R>, R> implements IType<T> {
    private final CallBack<R> callBack;

    public CallBackProxy(CallBack<R> callBack) {
        this.callBack = callBack;
    }

    public CallBack<R> getCallBack() {
        return callBack;
    }

    @Override
    public Type getType() {
        return CallClazzProxy.envelope(getClass(), callBack != null ? callBack.getType() : Object.class);
    }
}
