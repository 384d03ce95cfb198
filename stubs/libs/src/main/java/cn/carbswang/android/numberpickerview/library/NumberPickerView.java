// Stand-in for NumberPickerView (not served): a wheel of text values, backed by android.widget.NumberPicker.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.NumberPicker;

public class NumberPickerView extends FrameLayout {
    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    private final NumberPicker mPicker;

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPicker = new NumberPicker(context);
        mPicker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        addView(mPicker, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
    }

    /** Shows these values (the selection goes back to the first one). */
    public void refreshByNewDisplayedValues(String[] display) {
        String[] values = display == null || display.length == 0 ? new String[]{""} : display.clone();
        for (int i = 0; i < values.length; i++) if (values[i] == null) values[i] = "";
        mPicker.setDisplayedValues(null);
        mPicker.setMinValue(0);
        mPicker.setMaxValue(values.length - 1);
        mPicker.setDisplayedValues(values);
        mPicker.setValue(0);
    }

    public int getValue() { return mPicker.getValue(); }

    /**
     * Jumps straight to the value with no scroll animation, unlike the library's smooth scroll;
     * the listener is called here because NumberPicker.setValue does not report changes itself.
     */
    public void smoothScrollToValue(int value) {
        int old = mPicker.getValue();
        mPicker.setValue(value);
        if (old != mPicker.getValue() && mListener != null) mListener.onValueChange(this, old, mPicker.getValue());
    }

    private OnValueChangeListener mListener;

    public void setOnValueChangedListener(OnValueChangeListener listener) {
        mListener = listener;
        mPicker.setOnValueChangedListener((p, oldVal, newVal) -> {
            if (mListener != null) mListener.onValueChange(this, oldVal, newVal);
        });
    }
}
