package com.jalvazo.yuhui.view.dialog.listenner;

import android.view.View;

/**
 * Called with the dialog's view once it is inflated.
 */
public interface OnBindViewListener {
    void bindView(View view);
}
