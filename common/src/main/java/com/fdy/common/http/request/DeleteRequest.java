package com.fdy.common.http.request;

import okhttp3.Request;

/** DELETE: the params go in the query. */
public class DeleteRequest extends BaseRequest<DeleteRequest> {
    public DeleteRequest(String url) {
        super(url);
    }

    @Override
    protected Request.Builder generateRequest(Request.Builder builder) {
        return builder.url(urlWithParams()).delete();
    }
}
