package com.fdy.common.http.model;

/** The JSON envelope {code, msg, data}; apps subclass it for their own success test and field names. */
public class ApiResult<T> {
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isOk() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "ApiResult{code=" + code + ", msg='" + msg + "', data=" + data + '}';
    }
}
