/*
 * A text view that counts down to an end time, refreshing about once a second with the remaining
 * days, hours, minutes and seconds. setTimes stores the end time and posts CountRunnable on the
 * view's handler. Each run re-posts itself while time remains and stops once the end time has
 * passed. Detaching from the window removes any pending run. The static helpers split a
 * millisecond difference into whole units and format it.
 */
package com.jalvazo.yuhui.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

// 计时
public class TimeTextView extends AppCompatTextView {

    // Created with every instance, whether inflated or built in code; setTimes and
    // onDetachedFromWindow both need it.
    private Handler handler = new Handler();
    /**
     * Epoch milliseconds, compared with System.currentTimeMillis(); zero or less makes the next
     * run hide the view.
     */
    private long endTime;
    private CountRunnable countRunnable = new CountRunnable();
    private static final String TAG = "Time";
    /**
     * When false, the next run hides the view instead of updating the text.
     */
    private boolean flag = true;

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        handler.removeCallbacks(countRunnable);
    }

    /**
     * 传入两个时间后，计算时间差
     */
    public static String longToString(long startTime, long endTime) {
        long[] times = printDifference(startTime, endTime);
        // For a difference of 90061000 ms the parts are 1, 1, 1, 1, giving "1天1时1分1秒".
        return times[0] + "天" + times[1] + "时" + times[2] + "分" + times[3] + "秒";
    }

    /**
     * 返回时间差
     */
    public static long[] printDifference(long startTime, long endTime) {
        long[] times = new long[4];
        // Leftover milliseconds below a full second are dropped. A negative difference yields zero
        // or negative parts, because Java division truncates toward zero.
        long different = endTime - startTime;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long remainingMilli;

        long elapsedDays = (different) / daysInMilli;
        remainingMilli = (different) % daysInMilli;


        long elapsedHours = remainingMilli / hoursInMilli;
        remainingMilli = remainingMilli % hoursInMilli;

        long elapsedMinutes = remainingMilli / minutesInMilli;
        remainingMilli = remainingMilli % minutesInMilli;

        long elapsedSeconds = remainingMilli / secondsInMilli;

        times[0] = elapsedDays;
        times[1] = elapsedHours;
        times[2] = elapsedMinutes;
        times[3] = elapsedSeconds;
        return times;
    }

    private class CountRunnable implements Runnable {
        @Override
        public void run() {
            if (flag) {
                if (endTime <= 0) {
                    setVisibility(GONE);
                } else {
                    long currentTime = System.currentTimeMillis();
                    // Once the end time has passed nothing is posted, so counting stops and the
                    // last text stays on screen.
                    if (endTime - currentTime > 0) {
                        setText(longToString(currentTime, endTime));
                        handler.postDelayed(countRunnable, 1000);
                    }

                }

            } else {
                setVisibility(GONE);
            }
        }
    }

    /**
     * 设置结束时间
     */
    public void setTimes(long endTime) {
        this.endTime = endTime;
        if (endTime - System.currentTimeMillis() > 0) {
            // Clearing any pending run first keeps repeated calls from stacking several runnables.
            // The first update appears after a one second delay.
            handler.removeCallbacks(countRunnable);
            handler.postDelayed(countRunnable, 1000);
        } else {
            setVisibility(GONE);
        }

    }


}
