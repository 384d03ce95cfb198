/*
 * Implements swipe-to-reveal by scrolling the layout's own content horizontally between 0 (closed)
 * and the menu's width (open). onInterceptTouchEvent decides when a horizontal drag begins,
 * onTouchEvent follows the finger and snaps on release, and open, close and computeScroll animate
 * through one shared Scroller. The scroll offset is the only open-or-closed state kept.
 */
package com.fdy.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.Scroller;

/**
 * A list row that reveals a menu when swiped left. Children: the first is the content (full width), the second
 * the menu, laid out to the right of the content and scrolled into view.
 */
public class SwipeDragLayout extends FrameLayout {
    private final Scroller scroller;
    private final int touchSlop;
    private boolean swipeEnable = true;
    /**
     * Coordinates of the gesture's first touch, plus the last x seen, from which each move's
     * scroll delta is taken.
     */
    private float downX, downY, lastX;

    public SwipeDragLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnable(boolean enable) {
        swipeEnable = enable;
        if (!enable) close();
    }

    public void open() {
        smoothTo(menuWidth());
    }

    public void close() {
        smoothTo(0);
    }

    private int menuWidth() {
        return getChildCount() > 1 ? getChildAt(1).getMeasuredWidth() : 0;
    }

    private void smoothTo(int x) {
        // Stopping any running animation first lets the new target start from the current
        // position; computeScroll advances the 200 ms run on each redraw.
        scroller.forceFinished(true);
        scroller.startScroll(getScrollX(), 0, x - getScrollX(), 0, 200);
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left, height = bottom - top;
        if (getChildCount() > 0) getChildAt(0).layout(0, 0, width, height);
        if (getChildCount() > 1) {
            View menu = getChildAt(1);
            // The menu sits just past the right edge, so it stays off screen until the layout
            // scrolls right by the menu's width.
            menu.layout(width, 0, width + menu.getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return false;
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                downY = ev.getY();
                // A touch during an animation stops it where it is.
                scroller.forceFinished(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                // The gesture is taken only when it is past the slop and more sideways than
                // vertical, e.g. with an 8 px slop, 20 px across and 5 px down is taken, while 5
                // px across and 20 px down stays with a scrolling parent.
                if (dx > touchSlop && dx > Math.abs(ev.getY() - downY)) {
                    // Keeps ancestors from taking back the rest of the gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    lastX = ev.getX();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!swipeEnable) return super.onTouchEvent(ev);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left raises the offset, e.g. lastX 300 and a new x of 280 add
                // 20; the result is clamped between 0 and the menu width.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth(), x)), 0);
                lastX = ev.getX();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Release snaps to the nearer end: past half the menu width it opens, otherwise it
                // closes. With no menu both ends are 0.
                if (getScrollX() > menuWidth() / 2) open();
                else close();
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        // Each frame moves to the Scroller's current x and asks for another redraw until the
        // animation ends.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), 0);
            postInvalidate();
        }
    }
}
