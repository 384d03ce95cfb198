/*
 * Mirrors YGetRequest but types every proxy with ApiDataV2<T> and T. The Type and Class overloads
 * wrap in CallClazzProxy and return an Observable. The callback overload wraps in CallBackProxy
 * and returns a Disposable.
 */
package com.jalvazo.yuhui.http.request;

import com.jalvazo.yuhui.http.ApiDataV2;
import com.fdy.common.http.callback.CallBack;
import com.fdy.common.http.callback.CallBackProxy;
import com.fdy.common.http.callback.CallClazzProxy;
import com.fdy.common.http.request.GetRequest;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.lang.reflect.Type;

public class YV2GetRequest extends GetRequest {
    public YV2GetRequest(String url) {
        super(url);
    }

    @Override
    public <T> Observable<T> execute(Type type) {
        // The empty braces make an anonymous subclass, so ApiDataV2<T> stays recorded in its
        // generic superclass.
        return super.execute(new CallClazzProxy<ApiDataV2<T>, T>(type) {
        });
    }

    @Override
    public <T> Observable<T> execute(Class<T> clazz) {
        return super.execute(new CallClazzProxy<ApiDataV2<T>, T>(clazz) {
        });
    }

    @Override
    public <T> Disposable execute(CallBack<T> callback) {
        return super.execute(new CallBackProxy<ApiDataV2<T>, T>(callback) {
        });
    }
}
