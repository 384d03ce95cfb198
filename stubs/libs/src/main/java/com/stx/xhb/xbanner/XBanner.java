// Stand-in for XBanner (not served): a ViewPager of banner pages (a given item layout, or an ImageView) filled by
// the XBannerAdapter passed to loadImage, with item clicks and auto play every 5 s.
package com.stx.xhb.xbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XBanner extends FrameLayout {
    private static final long INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    /**
     * Only the pages are shown, with no indicator dots or tip text, unlike the library's XBanner,
     * which draws page indicator points over the pages by default.
     */
    private final ViewPager mViewPager;
    private List<?> mData = new ArrayList<>();
    private int mLayoutRes = 0;
    private XBannerAdapter mAdapter;
    private OnItemClickListener mOnItemClickListener;
    private ViewPager.OnPageChangeListener mOnPageChangeListener;
    private boolean mAutoPlay = true;
    private final Runnable mAutoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (mAutoPlay && getRealCount() > 1) mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % getRealCount());
            schedule();
        }
    };

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int p, float o, int px) { if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrolled(p, o, px); }
            @Override public void onPageSelected(int p) { if (mOnPageChangeListener != null) mOnPageChangeListener.onPageSelected(p); }
            @Override public void onPageScrollStateChanged(int s) { if (mOnPageChangeListener != null) mOnPageChangeListener.onPageScrollStateChanged(s); }
        });
    }

    public void setBannerData(List<?> models) { setBannerData(0, models); }

    public void setBannerData(int layoutResource, List<?> models) {
        mLayoutRes = layoutResource;
        mData = models == null ? new ArrayList<>() : models;
        mViewPager.setAdapter(new Pages());
        schedule();
    }

    public void loadImage(XBannerAdapter adapter) {
        mAdapter = adapter;
        if (mViewPager.getAdapter() != null) mViewPager.getAdapter().notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) { mOnItemClickListener = listener; }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) { mOnPageChangeListener = listener; }

    public void setAutoPlayAble(boolean autoPlayAble) {
        mAutoPlay = autoPlayAble;
        schedule();
    }

    public int getRealCount() { return mData.size(); }

    public int getBannerCurrentItem() { return mViewPager.getCurrentItem(); }

    public void setBannerCurrentItem(int position) { mViewPager.setCurrentItem(position); }

    public ViewPager getViewPager() { return mViewPager; }

    private void schedule() {
        removeCallbacks(mAutoPlayTask);
        if (mAutoPlay && isAttachedToWindow()) postDelayed(mAutoPlayTask, INTERVAL);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mAutoPlayTask);
        super.onDetachedFromWindow();
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() { return mData.size(); }

        @Override
        public boolean isViewFromObject(View view, Object object) { return view == object; }

        @Override
        public int getItemPosition(Object object) { return POSITION_NONE; }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view;
            if (mLayoutRes != 0) {
                view = LayoutInflater.from(getContext()).inflate(mLayoutRes, container, false);
            } else {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                view = image;
            }
            Object model = mData.get(position);
            view.setOnClickListener(v -> {
                if (mOnItemClickListener != null) mOnItemClickListener.onItemClick(XBanner.this, model, v, position);
            });
            container.addView(view);
            if (mAdapter != null) mAdapter.loadBanner(XBanner.this, model, view, position);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) { container.removeView((View) object); }
    }
}
