package com.fdy.common.http.subsciber;

import android.app.Dialog;

/** Supplies the dialog shown while a request runs. */
public interface IProgressDialog {
    Dialog getDialog();
}
