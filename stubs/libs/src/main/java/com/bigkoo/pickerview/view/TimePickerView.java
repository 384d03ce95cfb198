// Stand-in for Android-PickerView (not served): the built picker, shown as an android.app.DatePickerDialog.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;

public class TimePickerView {
    private final TimePickerBuilder mOptions;

    public TimePickerView(TimePickerBuilder options) { mOptions = options; }

    /**
     * Unlike Android-PickerView's own wheel picker, this stub opens the platform date dialog, so
     * only year, month and day are picked.
     */
    public void show() {
        Calendar start = mOptions.date != null ? mOptions.date : Calendar.getInstance();
        DatePickerDialog dialog = new DatePickerDialog(mOptions.context, (picker, year, month, day) -> {
            Calendar picked = Calendar.getInstance();
            picked.set(year, month, day);
            if (mOptions.listener != null) mOptions.listener.onTimeSelect(picked.getTime(), picker);
        }, start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH));
        if (mOptions.startDate != null) dialog.getDatePicker().setMinDate(mOptions.startDate.getTimeInMillis());
        if (mOptions.endDate != null) dialog.getDatePicker().setMaxDate(mOptions.endDate.getTimeInMillis());
        dialog.show();
        if (mOptions.cancelColor != 0) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mOptions.cancelColor);
        if (mOptions.submitColor != 0) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mOptions.submitColor);
    }
}
