// Stand-in for vlayout (served only for the old support library): how one section of a DelegateAdapter is laid
// out. Here a section is a run of cells in the VirtualLayoutManager grid; getSpanSize says how wide each cell is.
package com.alibaba.android.vlayout;

public abstract class LayoutHelper {
    private int marginLeft, marginRight, marginBottom, vGap, hGap, bgColor;

    /** Width of the item at position (of count) in a row of totalSpans spans; full width by default. */
    public int getSpanSize(int position, int count, int totalSpans) { return totalSpans; }

    public int getMarginLeft() { return marginLeft; }

    public void setMarginLeft(int marginLeft) { this.marginLeft = marginLeft; }

    public int getMarginRight() { return marginRight; }

    public void setMarginRight(int marginRight) { this.marginRight = marginRight; }

    public int getMarginBottom() { return marginBottom; }

    public void setMarginBottom(int marginBottom) { this.marginBottom = marginBottom; }

    public int getVGap() { return vGap; }

    public void setVGap(int vGap) { this.vGap = vGap; }

    public int getHGap() { return hGap; }

    public void setHGap(int hGap) { this.hGap = hGap; }

    public int getBgColor() { return bgColor; }

    public void setBgColor(int bgColor) { this.bgColor = bgColor; }
}
