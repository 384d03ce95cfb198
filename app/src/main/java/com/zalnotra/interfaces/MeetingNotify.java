package com.zalnotra.interfaces;

/**
 * Events of the room the user is in.
 */
public interface MeetingNotify {
    void onKickOut(int res);

    void onWarning(int code);

    void onClassBegin();

    void onClassDismiss();
}
