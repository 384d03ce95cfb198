// Stand-in for the Easemob customer-service ChatClient (Hyphenate helpdesk SDK, not served): init, log-in and
// log-out always succeed; callbacks arrive on the main thread.
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.hyphenate.helpdesk.callback.Callback;

public class ChatClient {
    private static final ChatClient INSTANCE = new ChatClient();
    private volatile boolean loggedIn;

    public static ChatClient getInstance() { return INSTANCE; }

    public boolean init(Context context, Options options) { return true; }

    public boolean isLoggedInBefore() { return loggedIn; }

    /**
     * Username and password are not checked, so any pair logs in and onSuccess follows.
     */
    public void login(String username, String password, Callback callback) {
        loggedIn = true;
        succeed(callback);
    }

    public void logout(boolean unbindToken, Callback callback) {
        loggedIn = false;
        succeed(callback);
    }

    private static void succeed(final Callback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess();
            }
        });
    }

    public static class Options {
        public Options setAppkey(String appkey) { return this; }

        public Options setTenantId(String tenantId) { return this; }
    }
}
