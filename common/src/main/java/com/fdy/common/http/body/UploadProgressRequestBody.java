/*
 * Passes a request body through while counting the bytes it writes, and reports progress to the
 * callback after each write. writeTo wraps OkHttp's sink in a counting ForwardingSink, lets the
 * wrapped body write into it, and then flushes.
 */
package com.fdy.common.http.body;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/** Wraps a request body and reports the bytes written to a {@link ProgressResponseCallBack}. */
public class UploadProgressRequestBody extends RequestBody {
    private final RequestBody delegate;
    private final ProgressResponseCallBack callBack;

    public UploadProgressRequestBody(RequestBody delegate, ProgressResponseCallBack callBack) {
        this.delegate = delegate;
        this.callBack = callBack;
    }

    @Override
    public MediaType contentType() {
        return delegate.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return delegate.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        // The total is read once. When it is -1 (unknown length), written never equals it, so done
        // stays false.
        final long total = contentLength();
        BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
            long written;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // done is true only when the count reaches the total exactly, for example 4096 of
                // 4096.
                callBack.onResponseProgress(written, total, written == total);
            }
        });
        delegate.writeTo(counting);
        // The flush pushes bytes still held in the counting buffer through the forwarding sink,
        // where they are counted; without it, the final progress call could be missed.
        counting.flush();
    }
}
