package com.fdy.common.http.subsciber;

/** Told when the user cancels the progress dialog. */
public interface ProgressCancelListener {
    void onCancelProgress();
}
