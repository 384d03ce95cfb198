package com.jalvazo.yuhui.view.dialog.listenner;

/**
 * A dialog as seen by its button and dismiss listeners.
 */
public interface IDialog {

    void dismiss();

    interface OnClickListener {
        void onClick(IDialog dialog);
    }

    interface OnDismissListener {
        void onDismiss(IDialog dialog);
    }
}
