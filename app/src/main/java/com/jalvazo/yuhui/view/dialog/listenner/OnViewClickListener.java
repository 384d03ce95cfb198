package com.jalvazo.yuhui.view.dialog.listenner;

import android.view.View;

/**
 * Click on one of the dialog's child views.
 */
public interface OnViewClickListener {
    void onClick(View view, IDialog dialog);
}
