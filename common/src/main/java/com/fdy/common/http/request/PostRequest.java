package com.fdy.common.http.request;

/** POST: the params go in a form body (multipart when files were added). */
public class PostRequest extends BaseBodyRequest<PostRequest> {
    public PostRequest(String url) {
        super(url);
    }
}
