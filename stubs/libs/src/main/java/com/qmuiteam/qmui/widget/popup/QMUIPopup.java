// Stand-in for QMUI 1.x (served only as 2.x with another API): a PopupWindow shown next to an anchor view.
package com.qmuiteam.qmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.PopupWindow;

public class QMUIPopup {
    public static final int DIRECTION_TOP = 0;
    public static final int DIRECTION_BOTTOM = 1;
    public static final int DIRECTION_NONE = 2;
    public static final int ANIM_GROW_FROM_LEFT = 1;
    public static final int ANIM_GROW_FROM_RIGHT = 2;
    public static final int ANIM_GROW_FROM_CENTER = 3;
    public static final int ANIM_AUTO = 4;

    protected final Context mContext;
    protected final PopupWindow mWindow;
    protected int mDirection;
    protected int mAnimStyle = ANIM_AUTO;

    public QMUIPopup(Context context, int preferredDirection) {
        mContext = context;
        mDirection = preferredDirection;
        mWindow = new PopupWindow(context);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(6 * context.getResources().getDisplayMetrics().density);
        mWindow.setBackgroundDrawable(bg);
        mWindow.setFocusable(true);
        mWindow.setOutsideTouchable(true);
    }

    public void setPreferredDirection(int direction) { mDirection = direction; }

    public void setAnimStyle(int animStyle) { mAnimStyle = animStyle; }

    /** Shows the popup below the anchor (above it for DIRECTION_TOP), right edges aligned. */
    public void show(View anchor) {
        int width = mWindow.getWidth() > 0 ? mWindow.getWidth() : anchor.getWidth();
        int x = anchor.getWidth() - width;
        if (mDirection == DIRECTION_TOP) {
            int height = mWindow.getHeight() > 0 ? mWindow.getHeight() : 0;
            mWindow.showAsDropDown(anchor, x, -anchor.getHeight() - height);
        } else {
            mWindow.showAsDropDown(anchor, x, 0);
        }
    }

    public void dismiss() { mWindow.dismiss(); }
}
