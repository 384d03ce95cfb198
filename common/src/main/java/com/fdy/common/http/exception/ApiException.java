package com.fdy.common.http.exception;

import com.google.gson.JsonParseException;

import org.json.JSONException;

import java.io.IOException;

import javax.net.ssl.SSLException;

/**
 * Every request failure as seen by subscribers: an HTTP status (code = status, message "HTTP 401 Unauthorized"),
 * the envelope's code and message, or one of the {@link ERROR} codes.
 */
public class ApiException extends Exception {
    private final int code;

    public ApiException(int code, String message) {
        super(message);
        this.code = code;
    }

    public ApiException(Throwable cause, int code, String message) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public static ApiException handleException(Throwable e) {
        if (e instanceof ApiException) return (ApiException) e;
        if (e instanceof ServerException) {
            return new ApiException(e, ((ServerException) e).getErrCode(), e.getMessage());
        }
        if (e instanceof JsonParseException || e instanceof JSONException) {
            return new ApiException(e, ERROR.PARSE_ERROR, "解析错误");
        }
        if (e instanceof ClassCastException) return new ApiException(e, ERROR.CAST_ERROR, "类型转换错误");
        if (e instanceof SSLException) return new ApiException(e, ERROR.SSL_ERROR, "证书验证失败");
        // Refused connection, unknown host, timeout or a dropped connection: all "check your network".
        if (e instanceof IOException) return new ApiException(e, ERROR.NETWORD_ERROR, "网络连接失败");
        if (e instanceof NullPointerException) return new ApiException(e, ERROR.NULLPOINTER_EXCEPTION, "空指针错误");
        return new ApiException(e, ERROR.UNKNOWN, e.getMessage() != null ? e.getMessage() : "未知错误");
    }

    /** Codes of the failures that have no HTTP status or envelope code. */
    public static final class ERROR {
        public static final int UNKNOWN = 1000;
        public static final int PARSE_ERROR = 1001;
        public static final int NETWORD_ERROR = 1002;
        public static final int SSL_ERROR = 1005;
        public static final int CAST_ERROR = 1008;
        public static final int NULLPOINTER_EXCEPTION = 1011;
    }
}
