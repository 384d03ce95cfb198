package com.fdy.common.view.status;

import android.view.View;

/** Clicks on the retry views of the empty and error layouts. */
public interface OnStatusChildClickListener {
    void onEmptyChildClick(View view);

    void onErrorChildClick(View view);

    void onCustomerChildClick(View view);
}
