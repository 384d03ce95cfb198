// Stand-in for PagerBottomTabStrip (not served): one tab of the bottom navigation.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseTabItem extends FrameLayout {
    public BaseTabItem(Context context) { super(context); }

    public abstract void setChecked(boolean checked);
}
