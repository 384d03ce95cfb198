// Stand-in for the Easemob customer-service Callback (Hyphenate helpdesk SDK, not served).
package com.hyphenate.helpdesk.callback;

public interface Callback {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
