package com.fdy.common.http.request;

import okhttp3.Request;

/** GET: the params go in the query. */
public class GetRequest extends BaseRequest<GetRequest> {
    public GetRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest(Request.Builder builder) {
        return builder.url(urlWithParams()).get();
    }
}
