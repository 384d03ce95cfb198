/*
 * Static factories that create the request subclasses while returning them as the library's
 * GetRequest, PostRequest and DeleteRequest types, so callers only see the base API.
 */
package com.jalvazo.yuhui.http;

import com.jalvazo.yuhui.http.request.YDeleteRequest;
import com.jalvazo.yuhui.http.request.YGetRequest;
import com.jalvazo.yuhui.http.request.YPostRequest;
import com.jalvazo.yuhui.http.request.YV2DeleteRequest;
import com.jalvazo.yuhui.http.request.YV2GetRequest;
import com.jalvazo.yuhui.http.request.YV2PostRequest;
import com.fdy.common.http.request.DeleteRequest;
import com.fdy.common.http.request.GetRequest;
import com.fdy.common.http.request.PostRequest;

public class HttpManager {

    public static GetRequest get(String uri) {
        return new YGetRequest(uri);
    }

    public static PostRequest post(String uri) {
        return new YPostRequest(uri);
    }

    public static DeleteRequest delete(String uri) {
        return new YDeleteRequest(uri);
    }

    /**
     * The V2 factories mirror get, post and delete and differ only in which request class they
     * build.
     */
    public static GetRequest getV2(String uri) {
        return new YV2GetRequest(uri);
    }

    public static PostRequest postV2(String uri) {
        return new YV2PostRequest(uri);
    }

    public static DeleteRequest deleteV2(String uri) {
        return new YV2DeleteRequest(uri);
    }

}
