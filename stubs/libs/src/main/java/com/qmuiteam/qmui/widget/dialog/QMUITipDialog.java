// Stand-in for QMUI 1.x (served only as 2.x with another API): a small dark box with a success sign and a tip
// text.
package com.qmuiteam.qmui.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class QMUITipDialog extends Dialog {

    public QMUITipDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (getWindow() != null) getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setCanceledOnTouchOutside(false);
    }

    public static class Builder {
        public static final int ICON_TYPE_SUCCESS = 2;
        public static final int ICON_TYPE_FAIL = 3;

        private final Context mContext;
        private int mIconType;
        private CharSequence mTipWord;

        public Builder(Context context) { mContext = context; }

        public Builder setIconType(int iconType) {
            mIconType = iconType;
            return this;
        }

        public Builder setTipWord(CharSequence tipWord) {
            mTipWord = tipWord;
            return this;
        }

        public QMUITipDialog create() {
            QMUITipDialog dialog = new QMUITipDialog(mContext);
            float density = mContext.getResources().getDisplayMetrics().density;
            int pad = (int) (20 * density);
            LinearLayout box = new LinearLayout(mContext);
            box.setOrientation(LinearLayout.VERTICAL);
            box.setGravity(Gravity.CENTER);
            box.setPadding(pad, pad, pad, pad);
            box.setMinimumWidth((int) (120 * density));
            GradientDrawable bg = new GradientDrawable();
            bg.setColor(0xCC000000);
            bg.setCornerRadius(12 * density);
            box.setBackground(bg);
            // Only ICON_TYPE_SUCCESS gets a sign in this stub, so ICON_TYPE_FAIL shows the tip
            // text alone, while QMUI draws a failure icon for that type.
            if (mIconType == ICON_TYPE_SUCCESS) {
                TextView sign = new TextView(mContext);
                sign.setText("\u2714");
                sign.setTextSize(30);
                sign.setTextColor(Color.WHITE);
                box.addView(sign);
            }
            if (!TextUtils.isEmpty(mTipWord)) {
                TextView text = new TextView(mContext);
                text.setText(mTipWord);
                text.setTextSize(14);
                text.setTextColor(Color.WHITE);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, (int) (10 * density), 0, 0);
                box.addView(text);
            }
            dialog.setContentView(box);
            return dialog;
        }
    }
}
