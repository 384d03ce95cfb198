// Stand-in for QMUI 1.x (served only as 2.x with another API): a PopupWindow shown next to an anchor view.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class QMUIPopup {
    public static final int DIRECTION_NONE = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;

    protected final Context mContext;
    protected final PopupWindow mWindow;

    public QMUIPopup(Context context, int preferredDirection) {
        mContext = context;
        mWindow = new PopupWindow(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        mWindow.setBackgroundDrawable(bg);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setPreferredDirection(int direction) { }

    public void setAnimStyle(int animStyle) { }

    /** Shows the popup below the anchor (the app asks for no direction), right edges aligned. */
    public void show(View anchor) {
        int width = mWindow.getWidth() > 0 ? mWindow.getWidth() : anchor.getWidth();
        mWindow.showAsDropDown(anchor, anchor.getWidth() - width, 0);
    }

    public void dismiss() { mWindow.dismiss(); }
}
