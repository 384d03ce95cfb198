// Stand-in for vlayout (served only for the old support library): spanCount items per row.
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class GridLayoutHelper extends LayoutHelper {
    private final int mSpanCount;
    private boolean mAutoExpand = true;

    public GridLayoutHelper(int spanCount, int itemCount, int vGap, int hGap) {
        mSpanCount = Math.max(1, spanCount);
        setVGap(vGap);
        setHGap(hGap);
    }

    /** With auto-expand on, the items of an incomplete last row share its whole width. */
    public void setAutoExpand(boolean isAutoExpand) { mAutoExpand = isAutoExpand; }

    @Override
    public int getSpanSize(int position, int count, int totalSpans) {
        int lastRowStart = count - count % mSpanCount;
        if (mAutoExpand && count % mSpanCount != 0 && position >= lastRowStart) return totalSpans / (count - lastRowStart);
        return totalSpans / mSpanCount;
    }
}
