// Stand-in for ckr's DividerGridItemDecoration (not served): dividers for a vertical grid of spanCount columns.
package com.ckr.decoration;

import android.content.Context;

public class DividerGridItemDecoration extends BaseDividerItemDecoration {
    DividerGridItemDecoration(Builder b) { super(b); }

    public static class Builder extends BaseDividerItemDecoration.Builder<Builder> {
        /** Only the vertical orientation is drawn. */
        public Builder(Context context, int orientation, int spanCount) { super(context, spanCount); }

        public DividerGridItemDecoration build() { return new DividerGridItemDecoration(this); }
    }
}
