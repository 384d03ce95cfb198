package com.fdy.common.http.body;

/** Upload progress, called on the thread that writes the request body. */
public interface ProgressResponseCallBack {
    void onResponseProgress(long bytesWritten, long contentLength, boolean done);
}
