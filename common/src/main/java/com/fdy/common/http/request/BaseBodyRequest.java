/*
 * Builds the body for requests that send their parameters in a body rather than in the query.
 * generateRequestBody picks a URL-encoded form when no file was added and a multipart form
 * otherwise. generateRequest posts that body to the resolved URL with no query parameters added.
 * The file methods put their parts into the params object held by BaseRequest.
 */
package com.fdy.common.http.request;

import com.fdy.common.http.body.ProgressResponseCallBack;
import com.fdy.common.http.body.UploadProgressRequestBody;
import com.fdy.common.http.model.HttpParams;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

/** A request with a body: a FormBody of the params, or a multipart body when files were added. */
@SuppressWarnings("unchecked")
public abstract class BaseBodyRequest<R extends BaseBodyRequest<R>> extends BaseRequest<R> {

    public BaseBodyRequest(String url) {
        super(url);
    }

    /**
     * The part's file name is the file's own name, and its content type is guessed from that name.
     */
    public R params(String key, File file, ProgressResponseCallBack callBack) {
        params.put(key, file, file.getName(), callBack);
        return (R) this;
    }

    public R addFileParams(String key, List<File> files, ProgressResponseCallBack callBack) {
        for (File file : files) params.put(key, file, file.getName(), callBack);
        return (R) this;
    }

    /**
     * Entries with a null value are skipped in both formats. In the multipart case text fields
     * come first, then files grouped by key in insertion order, and a file part with a callback is
     * wrapped so that upload progress is reported through it.
     */
    protected RequestBody generateRequestBody() {
        if (!params.hasFiles()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
                if (e.getValue() != null) form.add(e.getKey(), e.getValue());
            }
            return form.build();
        }
        MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> e : params.urlParamsMap.entrySet()) {
            if (e.getValue() != null) multipart.addFormDataPart(e.getKey(), e.getValue());
        }
        for (Map.Entry<String, List<HttpParams.FileWrapper>> e : params.fileParamsMap.entrySet()) {
            for (HttpParams.FileWrapper w : e.getValue()) {
                RequestBody part = RequestBody.create(w.contentType, w.file);
                if (w.callBack != null) part = new UploadProgressRequestBody(part, w.callBack);
                multipart.addFormDataPart(e.getKey(), w.fileName, part);
            }
        }
        return multipart.build();
    }

    @Override
    protected Request.Builder generateRequest(Request.Builder builder) {
        // Text params are not added to the URL here because they travel in the body.
        return builder.url(urlBuilder().build()).post(generateRequestBody());
    }
}
