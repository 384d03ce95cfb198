/*
 * Turns off swiping by never claiming touch events, so touches go to the child pages and to the
 * parent, and pages change only in code.
 */
package com.fdy.common.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/** A ViewPager that cannot be swiped; pages change only through setCurrentItem. */
public class NoTouchViewPager extends ViewPager {
    public NoTouchViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager never consumes a gesture, so its drag handling never
        // runs.
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return false;
    }
}
