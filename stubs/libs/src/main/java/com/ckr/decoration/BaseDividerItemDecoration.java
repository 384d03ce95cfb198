// Stand-in for ckr's RecyclerView decorations (not served): dividers between the items of a vertical list or grid
// (sized by the divider drawable) and outer dividers (top = header, bottom = footer, left, right) that can be
// removed or redrawn with their own size and drawable. Cells of a row keep equal widths.
package com.ckr.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

public class BaseDividerItemDecoration extends RecyclerView.ItemDecoration {
    static final int TOP = 0, BOTTOM = 1, LEFT = 2, RIGHT = 3;
    private final int mSpanCount;
    private final Drawable mDivider;
    private final int[] mEdgeSize;
    private final Drawable[] mEdgeDrawable;
    private final Rect mOffsets = new Rect();

    BaseDividerItemDecoration(Builder<?> b) {
        mSpanCount = Math.max(1, b.spanCount);
        mDivider = b.divider;
        mEdgeSize = new int[4];
        mEdgeDrawable = new Drawable[4];
        int size = Math.max(0, Math.max(gapH(), gapV()));
        for (int i = 0; i < 4; i++) {
            if (b.redraw[i]) {
                mEdgeSize[i] = b.redrawSize[i] >= 0 ? b.redrawSize[i] : size;
                mEdgeDrawable[i] = b.redrawDrawable[i] != null ? b.redrawDrawable[i] : mDivider;
            } else {
                mEdgeSize[i] = b.remove[i] ? 0 : (i == TOP || i == BOTTOM ? Math.max(0, gapV()) : Math.max(0, gapH()));
                mEdgeDrawable[i] = mDivider;
            }
        }
    }

    private int gapV() { return mDivider == null ? 0 : Math.max(0, mDivider.getIntrinsicHeight() >= 0 ? mDivider.getIntrinsicHeight() : mDivider.getIntrinsicWidth()); }

    private int gapH() { return mDivider == null ? 0 : Math.max(0, mDivider.getIntrinsicWidth() >= 0 ? mDivider.getIntrinsicWidth() : mDivider.getIntrinsicHeight()); }

    @Override
    public void getItemOffsets(Rect out, View view, RecyclerView parent, RecyclerView.State state) {
        int pos = parent.getChildAdapterPosition(view);
        if (pos == RecyclerView.NO_POSITION) return;
        int n = mSpanCount, col = pos % n, row = pos / n, rows = (state.getItemCount() + n - 1) / n;
        int share = (mEdgeSize[LEFT] + mEdgeSize[RIGHT] + (n - 1) * gapH()) / n;
        out.left = mEdgeSize[LEFT] + col * (gapH() - share);
        out.right = share - out.left;
        out.top = row == 0 ? mEdgeSize[TOP] : 0;
        out.bottom = row == rows - 1 ? mEdgeSize[BOTTOM] : gapV();
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int pos = parent.getChildAdapterPosition(child);
            if (pos == RecyclerView.NO_POSITION) continue;
            getItemOffsets(mOffsets, child, parent, state);
            int n = mSpanCount, col = pos % n, row = pos / n, rows = (state.getItemCount() + n - 1) / n;
            int l = child.getLeft(), t = child.getTop(), r = child.getRight(), b = child.getBottom();
            draw(c, row == 0 ? mEdgeDrawable[TOP] : mDivider, l - mOffsets.left, t - mOffsets.top, r + mOffsets.right, t);
            draw(c, row == rows - 1 ? mEdgeDrawable[BOTTOM] : mDivider, l - mOffsets.left, b, r + mOffsets.right, b + mOffsets.bottom);
            draw(c, col == 0 ? mEdgeDrawable[LEFT] : mDivider, l - mOffsets.left, t, l, b);
            draw(c, col == n - 1 ? mEdgeDrawable[RIGHT] : mDivider, r, t, r + mOffsets.right, b);
        }
    }

    private static void draw(Canvas c, Drawable d, int l, int t, int r, int b) {
        if (d == null || r <= l || b <= t) return;
        d.setBounds(l, t, r, b);
        d.draw(c);
    }

    @SuppressWarnings("unchecked")
    public abstract static class Builder<B extends Builder<B>> {
        final Context context;
        final int spanCount;
        Drawable divider;
        final boolean[] remove = new boolean[4], redraw = new boolean[4];
        final int[] redrawSize = {-1, -1, -1, -1};
        final Drawable[] redrawDrawable = new Drawable[4];

        Builder(Context context, int spanCount) {
            this.context = context;
            this.spanCount = spanCount;
        }

        private B set(boolean[] flags, int edge, boolean value) { flags[edge] = value; return (B) this; }

        private B size(int edge, int size) { redrawSize[edge] = size; return (B) this; }

        private B drawable(int edge, int res) { redrawDrawable[edge] = ContextCompat.getDrawable(context, res); return (B) this; }

        public B setDivider(int drawableRes) { divider = ContextCompat.getDrawable(context, drawableRes); return (B) this; }

        public B removeHeaderDivider(boolean remove) { return set(this.remove, TOP, remove); }

        public B removeFooterDivider(boolean remove) { return set(this.remove, BOTTOM, remove); }

        public B removeLeftDivider(boolean remove) { return set(this.remove, LEFT, remove); }

        public B removeRightDivider(boolean remove) { return set(this.remove, RIGHT, remove); }

        public B redrawHeaderDivider() { return set(redraw, TOP, true); }

        public B redrawFooterDivider() { return set(redraw, BOTTOM, true); }

        public B redrawLeftDivider() { return set(redraw, LEFT, true); }

        public B redrawRightDivider() { return set(redraw, RIGHT, true); }

        public B redrawHeaderDividerHeight(int height) { return size(TOP, height); }

        public B redrawFooterDividerHeight(int height) { return size(BOTTOM, height); }

        public B redrawLeftDividerWidth(int width) { return size(LEFT, width); }

        public B redrawRightDividerWidth(int width) { return size(RIGHT, width); }

        public B redrawHeaderDividerDrawable(int drawableRes) { return drawable(TOP, drawableRes); }

        public B redrawFooterDividerDrawable(int drawableRes) { return drawable(BOTTOM, drawableRes); }

        public B redrawLeftDividerDrawable(int drawableRes) { return drawable(LEFT, drawableRes); }

        public B redrawRightDividerDrawable(int drawableRes) { return drawable(RIGHT, drawableRes); }
    }
}
