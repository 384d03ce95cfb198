/*
 * Sends a DELETE request, passing the parent's execute a CallBackProxy typed with ApiData<T> and T
 * in place of the caller's callback.
 */
package com.jalvazo.yuhui.http.request;

import com.jalvazo.yuhui.http.ApiData;
import com.fdy.common.http.callback.CallBack;
import com.fdy.common.http.callback.CallBackProxy;
import com.fdy.common.http.request.DeleteRequest;

import io.reactivex.disposables.Disposable;

public class YDeleteRequest extends DeleteRequest {
    public YDeleteRequest(String url) {
        super(url);
    }

    @Override
    public <T> Disposable execute(CallBack<T> callback) {
        // The empty braces make an anonymous subclass, so its type arguments stay readable by
        // reflection.
        return super.execute(new CallBackProxy<ApiData<T>, T>(callback) {
        });
    }
}
