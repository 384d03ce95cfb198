// Stand-in for ckr's DividerLinearItemDecoration (not served): dividers for a vertical list.
package com.ckr.decoration;

import android.content.Context;

public class DividerLinearItemDecoration extends BaseDividerItemDecoration {
    DividerLinearItemDecoration(Builder b) { super(b); }

    public static class Builder extends BaseDividerItemDecoration.Builder<Builder> {
        /** Only the vertical orientation is drawn. */
        public Builder(Context context, int orientation) { super(context, 1); }

        public DividerLinearItemDecoration build() { return new DividerLinearItemDecoration(this); }
    }
}
