/*
 * Sends a DELETE request like YDeleteRequest, but the callback is wrapped in a CallBackProxy typed
 * with ApiDataV2<T> rather than ApiData<T>.
 */
package com.jalvazo.yuhui.http.request;

import com.jalvazo.yuhui.http.ApiDataV2;
import com.fdy.common.http.callback.CallBack;
import com.fdy.common.http.callback.CallBackProxy;
import com.fdy.common.http.request.DeleteRequest;

import io.reactivex.disposables.Disposable;

/**
 * Describe:
 *  版本为V2
 */

public class YV2DeleteRequest extends DeleteRequest {
    public YV2DeleteRequest(String url) {
        super(url);
    }

    @Override
    public <T> Disposable execute(CallBack<T> callback) {
        // The anonymous subclass keeps ApiDataV2<T> and T in its generic superclass for
        // reflection.
        return super.execute(new CallBackProxy<ApiDataV2<T>, T>(callback) {
        });
    }
}
