// Stand-in for PagerBottomTabStrip (not served): selects tabs (by click or setSelect), tells the listeners and
// keeps a ViewPager in step.
package me.majiajie.pagerbottomtabstrip;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

import me.majiajie.pagerbottomtabstrip.item.BaseTabItem;
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener;

public class NavigationController {
    private final List<BaseTabItem> mItems;
    private final List<OnTabItemSelectedListener> mListeners = new ArrayList<>();
    private ViewPager mViewPager;
    private int mSelected = -1;

    NavigationController(List<BaseTabItem> items) {
        mItems = items;
        for (int i = 0; i < items.size(); i++) {
            final int index = i;
            items.get(i).setOnClickListener(v -> select(index, true));
        }
        if (!items.isEmpty()) select(0, false);
    }

    public void setSelect(int index) { select(index, false); }

    public int getSelected() { return mSelected; }

    public void addTabItemSelectedListener(OnTabItemSelectedListener listener) { mListeners.add(listener); }

    public void setupWithViewPager(ViewPager viewPager) {
        mViewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) { setSelect(position); }
        });
        if (mSelected >= 0) viewPager.setCurrentItem(mSelected, false);
    }

    private void select(int index, boolean byUser) {
        if (index < 0 || index >= mItems.size()) return;
        if (index == mSelected) {
            if (byUser) for (OnTabItemSelectedListener l : new ArrayList<>(mListeners)) l.onRepeat(index);
            return;
        }
        int old = mSelected;
        mSelected = index;
        for (int i = 0; i < mItems.size(); i++) mItems.get(i).setChecked(i == index);
        if (mViewPager != null && mViewPager.getCurrentItem() != index) mViewPager.setCurrentItem(index, false);
        for (OnTabItemSelectedListener l : new ArrayList<>(mListeners)) l.onSelected(index, old);
    }
}
