// Stand-in for vlayout (served only for the old support library): one large item, then the other N items
// sharing one row. (The column/row weights and aspect ratio are not read: this grid lays the big item out full
// width above the others.)
package com.alibaba.android.vlayout.layout;

import com.alibaba.android.vlayout.LayoutHelper;

public class OnePlusNLayoutHelper extends LayoutHelper {
    public void setColWeights(float[] weights) { }

    public void setRowWeight(float weight) { }

    public void setAspectRatio(float aspectRatio) { }

    @Override
    public int getSpanSize(int position, int count, int totalSpans) {
        return position == 0 || count <= 1 ? totalSpans : totalSpans / (count - 1);
    }
}
