// Stand-in for SuperTextView (not served): a settings row with a left text (android:text) and a right text.
package com.allen.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class SuperTextView extends LinearLayout {
    private final TextView mLeft, mRight;

    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (15 * context.getResources().getDisplayMetrics().density);
        if (getPaddingLeft() == 0 && getPaddingRight() == 0) setPadding(pad, getPaddingTop(), pad, getPaddingBottom());
        mLeft = new TextView(context);
        mLeft.setTextSize(15);
        mLeft.setTextColor(0xFF333333);
        // Only android:text is read; the library's own left and right text attributes are ignored
        // in this stub.
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        mLeft.setText(a.getText(0));
        a.recycle();
        addView(mLeft, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        mRight = new TextView(context);
        mRight.setTextSize(14);
        mRight.setTextColor(0xFF999999);
        addView(mRight);
    }

    public SuperTextView setRightString(CharSequence text) {
        mRight.setText(text);
        return this;
    }
}
