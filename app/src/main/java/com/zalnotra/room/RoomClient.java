/*
 * Joins a live room or a recorded one by storing the requested serial in RoomInfo, then posting
 * code 0 to the registered JoinmeetingCallBack on the main looper. joinRoom reads "serial" from
 * the parameter map, and joinPlayBackRoom reads it from the query string.
 */
package com.zalnotra.room;

import android.app.Activity;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zalnotra.interfaces.JoinmeetingCallBack;
import com.zalnotra.interfaces.MeetingNotify;

import java.util.Map;

/**
 * Entry to the live classroom: joins a live room or a recorded one and reports the result, on the main
 * thread, to the JoinmeetingCallBack registered last (code 0 = joined).
 */
public class RoomClient {
    public static String webServer = "global.talk-cloud.net";
    private static final RoomClient INSTANCE = new RoomClient();
    private MeetingNotify meetingNotify;
    private JoinmeetingCallBack callBack;

    public static RoomClient getInstance() {
        return INSTANCE;
    }

    /**
     * Replaces both listeners. A later call drops the earlier pair, and a null callBack leaves
     * joins silent.
     */
    public void regiestInterface(MeetingNotify notify, JoinmeetingCallBack callBack) {
        this.meetingNotify = notify;
        this.callBack = callBack;
    }

    public void joinRoom(Activity activity, Map<String, Object> params) {
        Object serial = params.get("serial");
        // A missing "serial" key stores null, and the callback still gets 0.
        joined(serial == null ? null : serial.toString());
    }

    /** query: host=..&serial=..&clientType=2&type=3&path=.. */
    public void joinPlayBackRoom(Activity activity, String query) {
        // The fixed scheme and host give Uri a full URI to parse the bare query, so
        // "serial=880031&type=3" yields "880031".
        joined(Uri.parse("room://playback?" + query).getQueryParameter("serial"));
    }

    private void joined(String serial) {
        // Stored before the callback runs, so a listener that reads RoomInfo sees the new serial.
        RoomInfo.getInstance().setSerial(serial);
        // Copied to a local so the posted Runnable reports to the callback present at join time,
        // even if regiestInterface changes it first.
        final JoinmeetingCallBack cb = callBack;
        if (cb == null) return;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                cb.callBack(0);
            }
        });
    }
}
