package com.fdy.common.http.interceptor;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Lets a subclass detect an expired session in a response and answer it (e.g. refresh the token and re-send).
 * A text body is read into memory first so that the subclass can look at it and the caller still gets it.
 * A null answer from {@link #responseExpired} keeps the original response.
 */
public abstract class BaseExpiredInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        String bodyString = "";
        ResponseBody body = response.body();
        if (body != null && isText(body.contentType())) {
            MediaType type = body.contentType();
            bodyString = body.string();
            response = response.newBuilder().body(ResponseBody.create(type, bodyString)).build();
        }
        if (isResponseExpired(response, bodyString)) {
            Response answer = responseExpired(chain, bodyString);
            if (answer != null) {
                response.close();
                return answer;
            }
        }
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) return true;
        String sub = type.subtype().toLowerCase();
        return "text".equals(type.type()) || sub.contains("json") || sub.contains("xml") || sub.contains("html")
                || sub.contains("x-www-form-urlencoded");
    }

    /** True when the response means the session has expired. */
    public abstract boolean isResponseExpired(Response response, String bodyString);

    /** The response to use instead, or null to keep the original one. */
    public abstract Response responseExpired(Chain chain, String bodyString);
}
