// Stand-in for vlayout (served only for the old support library): a vertical grid of TOTAL_SPANS spans; the
// DelegateAdapter sets the span of each item from its section's LayoutHelper.
package com.alibaba.android.vlayout;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class VirtualLayoutManager extends GridLayoutManager {
    public static final int TOTAL_SPANS = 60;
    private int mRecycleOffset;

    public VirtualLayoutManager(Context context) { super(context, TOTAL_SPANS); }

    /** Keeps views laid out this many pixels beyond the visible area. */
    public void setRecycleOffset(int offset) { mRecycleOffset = offset; }

    @Override
    protected void calculateExtraLayoutSpace(RecyclerView.State state, int[] extraLayoutSpace) {
        super.calculateExtraLayoutSpace(state, extraLayoutSpace);
        extraLayoutSpace[0] += mRecycleOffset;
        extraLayoutSpace[1] += mRecycleOffset;
    }
}
