// Stand-in for QMUI 1.x (served only as 2.x with another API): a dialog button and its click callback.
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;

public class QMUIDialogAction {
    final String mText;
    final ActionListener mListener;

    public interface ActionListener {
        void onClick(QMUIDialog dialog, int index);
    }

    public QMUIDialogAction(Context context, String text, ActionListener listener) {
        mText = text;
        mListener = listener;
    }
}
