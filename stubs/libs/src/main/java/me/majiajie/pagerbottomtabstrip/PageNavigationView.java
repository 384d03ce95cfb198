// Stand-in for PagerBottomTabStrip (not served): the bottom navigation view; custom() builds it from tab items.
package me.majiajie.pagerbottomtabstrip;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;

public class PageNavigationView extends FrameLayout {

    public PageNavigationView(Context context, AttributeSet attrs) { super(context, attrs); }

    public CustomBuilder custom() { return new CustomBuilder(); }

    public class CustomBuilder {
        private final List<BaseTabItem> mItems = new ArrayList<>();

        public CustomBuilder addItem(BaseTabItem item) {
            mItems.add(item);
            return this;
        }

        /** Lays the items out in one row of equal widths, with the first one selected. */
        public NavigationController build() {
            LinearLayout row = new LinearLayout(getContext());
            for (BaseTabItem item : mItems) row.addView(item, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
            removeAllViews();
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            return new NavigationController(mItems);
        }
    }
}
