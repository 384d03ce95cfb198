// Stand-in for vlayout (served only for the old support library): one large item, then the other N items
// sharing one row. (The column/row weights and aspect ratio are kept but this grid lays the big item out full
// width above the others.)
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class OnePlusNLayoutHelper extends LayoutHelper {
    private float[] mColWeights = new float[0];
    private float mRowWeight = Float.NaN, mAspectRatio = Float.NaN;

    public void setColWeights(float[] weights) { mColWeights = weights != null ? weights : new float[0]; }

    public void setRowWeight(float weight) { mRowWeight = weight; }

    public void setAspectRatio(float aspectRatio) { mAspectRatio = aspectRatio; }

    @Override
    public int getSpanSize(int position, int count, int totalSpans) {
        return position == 0 || count <= 1 ? totalSpans : totalSpans / (count - 1);
    }
}
