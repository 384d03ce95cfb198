package com.zalnotra.interfaces;

/**
 * Result of joining a room: code 0 means the room was joined.
 */
public interface JoinmeetingCallBack {
    void callBack(int code);
}
