/*
 * Builds a title bar in code from five platform attributes, read once in the constructor. The
 * children are added in a fixed order: back button, centred title, right image button, then an
 * optional right text and an optional inflated custom view. The last three all sit on the parent's
 * end edge, so any that are present overlap, and later ones draw on top of earlier ones. Each
 * clickable child reports to the one listener field, which is read at click time, so setListener
 * may be called after construction.
 */
package com.fdy.common.view.titlebar.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A title bar: a back button on the left, a centred title and, on the right, an image button or a custom view.
 * No custom attributes: in XML {@code android:text} is the title, {@code android:navigationIcon} the back
 * button's image, {@code android:src} the right button's image, {@code android:hint} the right text button's text and
 * {@code android:layout} a layout inflated as the right custom view. Clicks reach the {@link OnTitleBarListener} as
 * ACTION_LEFT_BUTTON / ACTION_RIGHT_TEXT / ACTION_RIGHT_BUTTON.
 */
public class CommonTitleBar extends RelativeLayout {
    /**
     * These are the action values passed to OnTitleBarListener.onClicked, so listeners compare
     * against these numbers.
     */
    public static final int ACTION_LEFT_BUTTON = 2;
    public static final int ACTION_RIGHT_TEXT = 3;
    public static final int ACTION_RIGHT_BUTTON = 4;

    /** android:layout, src, text, hint, navigationIcon (ascending ids, as obtainStyledAttributes needs). */
    private static final int[] ATTRS = {android.R.attr.layout, android.R.attr.src, android.R.attr.text,
            android.R.attr.hint, android.R.attr.navigationIcon};

    private final ImageButton leftImageButton;
    private final TextView centerTextView;
    private final ImageButton rightImageButton;
    private View rightCustomView;
    private OnTitleBarListener listener;

    public CommonTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS);
        // The TypedArray indexes follow the ATTRS order (0 layout, 1 src, 2 text, 3 hint, 4
        // navigationIcon), so reordering ATTRS means changing every index here.
        int customLayout = a.getResourceId(0, 0);
        Drawable rightIcon = a.getDrawable(1);
        CharSequence title = a.getText(2);
        CharSequence rightText = a.getText(3);
        Drawable backIcon = a.getDrawable(4);
        a.recycle();
        // A 12dp horizontal padding is shared by the buttons and the right text, and the bar is at
        // least 44dp tall.
        int pad = dp(12);
        setMinimumHeight(dp(44));

        leftImageButton = new ImageButton(context);
        leftImageButton.setBackgroundColor(Color.TRANSPARENT);
        leftImageButton.setPadding(pad, 0, pad, 0);
        leftImageButton.setImageDrawable(backIcon);
        // Without android:navigationIcon the back button is GONE, so it neither shows nor takes
        // space.
        leftImageButton.setVisibility(backIcon != null ? VISIBLE : GONE);
        leftImageButton.setOnClickListener(v -> {
            // A click with no listener set is ignored; the extra argument is always null here.
            if (listener != null) listener.onClicked(v, ACTION_LEFT_BUTTON, null);
        });
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_START);
        addView(leftImageButton, lp);

        centerTextView = new TextView(context);
        centerTextView.setText(title);
        centerTextView.setTextColor(Color.parseColor("#333333"));
        centerTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        centerTextView.setSingleLine(true);
        centerTextView.setEllipsize(TextUtils.TruncateAt.END);
        centerTextView.setGravity(Gravity.CENTER);
        // The title is capped at three fifths of the screen width (a 1080 px screen gives 648 px),
        // so a long title is cut with an ellipsis at its end.
        centerTextView.setMaxWidth(getResources().getDisplayMetrics().widthPixels * 3 / 5);
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(CENTER_IN_PARENT);
        addView(centerTextView, lp);

        // Only setImageResource reveals the button after it has been hidden for lacking
        // android:src; setImageDrawable leaves its visibility as it is.
        rightImageButton = new ImageButton(context) {
            @Override
            public void setImageResource(int resId) {
                super.setImageResource(resId);
                setVisibility(VISIBLE);
            }
        };
        rightImageButton.setBackgroundColor(Color.TRANSPARENT);
        rightImageButton.setPadding(pad, 0, pad, 0);
        rightImageButton.setImageDrawable(rightIcon);
        rightImageButton.setVisibility(rightIcon != null ? VISIBLE : GONE);
        rightImageButton.setOnClickListener(v -> {
            if (listener != null) listener.onClicked(v, ACTION_RIGHT_BUTTON, null);
        });
        lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        lp.addRule(ALIGN_PARENT_END);
        addView(rightImageButton, lp);

        // The right text comes from android:hint and sits on the same end edge as the right image
        // button, so both show at one spot when both are given.
        if (rightText != null) {
            TextView rightTextView = new TextView(context);
            rightTextView.setText(rightText);
            rightTextView.setTextColor(Color.parseColor("#FF5D32"));
            rightTextView.setGravity(Gravity.CENTER);
            rightTextView.setPadding(pad, 0, pad, 0);
            rightTextView.setOnClickListener(v -> {
                if (listener != null) listener.onClicked(v, ACTION_RIGHT_TEXT, null);
            });
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_END);
            addView(rightTextView, lp);
        }
        if (customLayout != 0) {
            // Passing this as the root without attaching it lets the layout's XML params be
            // parsed, but addView below replaces them with wrap-content width, full height, end
            // alignment and vertical centring.
            rightCustomView = LayoutInflater.from(context).inflate(customLayout, this, false);
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            lp.addRule(ALIGN_PARENT_END);
            lp.addRule(CENTER_VERTICAL);
            addView(rightCustomView, lp);
        }
    }

    private int dp(int value) {
        // The result is truncated to an int, so at density 2.75, 12dp gives 33 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public TextView getCenterTextView() {
        return centerTextView;
    }

    /** Shown when the XML gave android:src or once an image resource is set. */
    public ImageButton getRightImageButton() {
        return rightImageButton;
    }

    /** The view inflated from android:layout, or null. */
    public View getRightCustomView() {
        return rightCustomView;
    }

    public OnTitleBarListener getListener() {
        return listener;
    }

    public void setListener(OnTitleBarListener listener) {
        this.listener = listener;
    }

    public interface OnTitleBarListener {
        /** @param action ACTION_LEFT_BUTTON, ACTION_RIGHT_TEXT or ACTION_RIGHT_BUTTON */
        void onClicked(View v, int action, String extra);
    }
}
