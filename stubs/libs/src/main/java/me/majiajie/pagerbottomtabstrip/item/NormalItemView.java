// Stand-in for PagerBottomTabStrip (not served): a tab with an icon above a title, each with a normal and a
// checked look.
package me.majiajie.pagerbottomtabstrip.item;

import android.content.Context;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalItemView extends BaseTabItem {
    private final ImageView mIcon;
    private final TextView mTitle;
    private int mDefaultDrawable, mCheckedDrawable;
    private int mDefaultTextColor = 0xFF56595C, mCheckedTextColor = 0xFF009688;
    private boolean mChecked;

    public NormalItemView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        column.addView(mIcon, new LinearLayout.LayoutParams((int) (24 * density), (int) (24 * density)));
        mTitle = new TextView(context);
        mTitle.setTextSize(12);
        column.addView(mTitle);
        addView(column, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    public void initialize(int drawableRes, int checkedDrawableRes, String title) {
        mDefaultDrawable = drawableRes;
        mCheckedDrawable = checkedDrawableRes;
        mTitle.setText(title);
        setChecked(mChecked);
    }

    public void setTextDefaultColor(int color) {
        mDefaultTextColor = color;
        setChecked(mChecked);
    }

    public void setTextCheckedColor(int color) {
        mCheckedTextColor = color;
        setChecked(mChecked);
    }

    @Override
    public void setChecked(boolean checked) {
        mChecked = checked;
        int icon = checked ? mCheckedDrawable : mDefaultDrawable;
        if (icon != 0) mIcon.setImageResource(icon);
        mTitle.setTextColor(checked ? mCheckedTextColor : mDefaultTextColor);
    }
}
