/*
 * RecyclerView that can cap its own height with a dimension read from its MaxHeightRecyclerView
 * styleable attribute; with no positive cap it measures as usual.
 */
package com.jalvazo.yuhui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvazo.yuhui.R;

public class MaxHeightRecyclerView  extends RecyclerView {

    /**
     * Built from code, initialize is not run, so mMaxHeight stays 0 and no cap applies.
     */
    public MaxHeightRecyclerView(Context context) {
        super(context);
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context, attrs);
    }

    private int mMaxHeight;
    @SuppressLint("CustomViewStyleable")
    private void initialize(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MaxHeightRecyclerView);
        // Reads index 0 of the styleable array, defaulting to the current value 0; a match_parent
        // or wrap_content value comes back negative and so leaves the cap off.
        mMaxHeight = a.getLayoutDimension(0, mMaxHeight);

        a.recycle();
    }

    public MaxHeightRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }
    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (mMaxHeight > 0) {
            // The parent's spec is replaced, not combined: with a 200px cap the list sizes to its
            // items but is never measured taller than 200px.
            heightSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthSpec, heightSpec);
    }
}
