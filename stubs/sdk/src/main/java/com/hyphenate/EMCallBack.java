// Stand-in for the Easemob IM EMCallBack (Hyphenate SDK, not served).
package com.hyphenate;

public interface EMCallBack {
    void onSuccess();

    void onError(int code, String error);

    void onProgress(int progress, String status);
}
