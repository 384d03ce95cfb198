/*
 * Subclasses PostRequest with the same wrapping as the GET variant. Every execute overload passes
 * the parent a proxy typed with ApiData<T> and T: CallClazzProxy for Type or Class, which returns
 * an Observable, and CallBackProxy for a callback, which returns a Disposable.
 */
package com.jalvazo.yuhui.http.request;

import com.jalvazo.yuhui.http.ApiData;
import com.fdy.common.http.callback.CallBack;
import com.fdy.common.http.callback.CallBackProxy;
import com.fdy.common.http.callback.CallClazzProxy;
import com.fdy.common.http.request.PostRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class YPostRequest extends PostRequest {
    public YPostRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Type type) {
        // Without the braces the type arguments would be erased; the anonymous subclass keeps them
        // in its superclass signature.
        return super.execute(new CallClazzProxy<ApiData<T>, T>(type) {
        });
    }

    @Override
    public <T> Observable<T> execute(Class<T> clazz) {
        return super.execute(new CallClazzProxy<ApiData<T>, T>(clazz) {
        });
    }

    @Override
    public <T> Disposable execute(CallBack<T> callback) {
        return super.execute(new CallBackProxy<ApiData<T>, T>(callback) {
        });
    }
}
