// Stand-in for Android-PickerView (not served): configures a date picker (initial date, range, button colours).
package com.bigkoo.pickerview.builder;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

public class TimePickerBuilder {
    public final Context context;
    public final OnTimeSelectListener listener;
    public Calendar date, startDate, endDate;
    public int cancelColor, submitColor;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public TimePickerBuilder setDate(Calendar date) { this.date = date; return this; }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
        return this;
    }

    public TimePickerBuilder setCancelColor(int color) { cancelColor = color; return this; }

    public TimePickerBuilder setSubmitColor(int color) { submitColor = color; return this; }

    /**
     * This stub ignores the colour; the library applies it to the selected entry of its wheels.
     */
    public TimePickerBuilder setTextColorCenter(int color) { return this; }

    public TimePickerView build() { return new TimePickerView(this); }
}
