/*
 * Two static helpers. One is a case-insensitive check that treats both mp4 and webm as video; the
 * other builds an OK/Cancel dialog and shows it at once.
 */
package com.zalnotra.tools;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Helpers of the classroom file list.
 */
public class Tools {

    public interface OnDialogClick {
        void dialog_ok(Dialog dialog);
    }

    public static boolean isMp4(String filetype) {
        // The literal is the receiver, so a null filetype gives false instead of throwing.
        return "mp4".equalsIgnoreCase(filetype) || "webm".equalsIgnoreCase(filetype);
    }

    /** A confirm dialog: OK calls the listener with the dialog, Cancel only closes it. */
    public static void showDialog(Context context, int titleRes, String message, final OnDialogClick click) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // With a null listener, OK just closes the dialog like Cancel. The cast
                        // holds because the builder's dialog is an AlertDialog, which is a Dialog.
                        if (click != null) click.dialog_ok((Dialog) dialog);
                    }
                })
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
