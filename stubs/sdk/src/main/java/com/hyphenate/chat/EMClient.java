// Stand-in for the Easemob IM client (Hyphenate SDK, not served): log-in always succeeds, reported on the main thread.
package com.hyphenate.chat;

import android.os.Handler;
import android.os.Looper;

import com.hyphenate.EMCallBack;

public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private final EMChatManager chatManager = new EMChatManager();
    private volatile boolean loggedIn;

    public static EMClient getInstance() { return INSTANCE; }

    public boolean isLoggedInBefore() { return loggedIn; }

    public EMChatManager chatManager() { return chatManager; }

    public void login(String username, String password, final EMCallBack callback) {
        loggedIn = true;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }
}
