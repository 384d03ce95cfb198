/*
 * Shows a countdown for a start-to-end window given as millisecond timestamps, and reports when
 * the window opens and ends. setStartAndEndTime stores the range and renders the current state at
 * once. Unless the window is already over, it also starts a one-second tick on the shared
 * scheduled pool. Each tick posts a message to mHandler, whose updateStatus recomputes the status,
 * redraws the text and calls the listener. mTickCommand links the pool thread to the view, and
 * clearing it on end, on a new range or in onDestory stops the tick.
 */
package com.jalvazo.yuhui.view.timedown.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.view.timedown.ScheduledThreadManager;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

/**
 * 支持自定义布局的倒计时
 */

public class TimeDownView extends ConstraintLayout {
    /**
     * These codes are passed to onStatusChanged; status holds 0 until setStartAndEndTime first
     * runs.
     */
    public static final int STATUS_UNOPEN = 101;
    public static final int STATUS_OPENING = 102;
    public static final int STATUS_ENDED = 103;
    private int status = 0;
    private Context context;
    private OnTimeStatusChangeListener mOnTimeStatusChangeListener;

    /**
     * The handler is created on the constructing thread, so handleMessage, and with it
     * updateStatus and the listener calls, runs on that thread's looper, normally the UI thread.
     */
    private Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            updateStatus();
        }
    };

    /*需要自己根据layout设置对应的View*/
    protected TextView tvStatus;
    protected TextView tvDay;
    protected TextView tvHour;
    protected TextView tvMinute;
    protected TextView tvSecond;
    protected LinearLayout llBottom;

    private long startTime;//毫秒时间戳
    private long endTime;////毫秒时间戳
    /**
     * Volatile because the pool thread reads it on each tick while the view's thread sets or
     * clears it; only the Runnable stored here keeps running.
     */
    private volatile Runnable mTickCommand;

    public TimeDownView(Context context) {
        super(context);
        this.context = context;
        initView(context);
    }

    public TimeDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }

    public TimeDownView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView(context);
    }

    /**
     * Inflates the default layout into this view and binds the six fields by id; subclasses can
     * override it to bind other views.
     */
    protected void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.time_down_view, this);
        tvStatus = findViewById(R.id.tv_status);
        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);
        tvSecond = findViewById(R.id.tv_second);
        llBottom = findViewById(R.id.ll_bottom);
    }

    /**
     * 定制layout，需要自己定制的可以使用
     * 自定义布局的View id的固定字段如下：
     * tv_status  状态显示
     * tv_day     天
     * tv_hour    小时
     * tv_minute  分钟
     * tv_second  秒
     * ll_bottom  倒计时所在布局
     *
     * @param layoutId 自定义的layout
     */
    public void setCustomLayout(int layoutId) {
        // Old children are removed first so that the ids below resolve in the new layout. Each id
        // the text setters use must exist there, since those setters do not check for null, and
        // the new views show their own defaults until the next render.
        removeAllViews();
        LayoutInflater.from(context).inflate(layoutId, this);
        tvStatus = findViewById(R.id.tv_status);
        tvDay = findViewById(R.id.tv_day);
        tvHour = findViewById(R.id.tv_hour);
        tvMinute = findViewById(R.id.tv_minute);
        tvSecond = findViewById(R.id.tv_second);
        llBottom = findViewById(R.id.ll_bottom);
    }

    /**
     * @param startTime 毫秒时间戳
     * @param endTime   毫秒时间戳
     */
    public void setStartAndEndTime(long startTime, long endTime) {
        this.startTime = startTime;
        this.endTime = endTime;
        // The window is half-open: at currentTime == startTime the status is already OPENING, and
        // at currentTime == endTime it is ENDED.
        long currentTime = System.currentTimeMillis();
        if (this.startTime > currentTime) {
            status = STATUS_UNOPEN;
        } else if (currentTime < this.endTime) {
            status = STATUS_OPENING;
        } else {
            status = STATUS_ENDED;
        }

        // Each call retires the previous tick and submits a repeating one-second tick to the shared
        // pool, with the first tick at once. No tick is scheduled for a range that has already
        // ended, so onEnd never fires in that case.
        mTickCommand = null;
        if (status == STATUS_UNOPEN || status == STATUS_OPENING) {
            Runnable command = new Runnable() {
                @Override
                public void run() {
                    if (mTickCommand != this) {
                        // Throwing ends the repeating schedule of a retired tick.
                        throw new IllegalStateException("tick retired");
                    }
                    // The message carries no data; the handler only needs the wake-up to recompute
                    // the status.
                    Message msg = new Message();
                    mHandler.sendMessage(msg);
                }
            };
            mTickCommand = command;
            ScheduledThreadManager.getThreadPollProxy().scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS);
        }

        // Draws the state right away rather than waiting for the first tick's message to reach the
        // handler.
        switch (status) {
            case STATUS_UNOPEN:
                Calendar c1 = Calendar.getInstance();
                c1.setTimeInMillis(this.startTime);
                setStarText(c1);
                break;
            case STATUS_OPENING:
                setTimeDownText(genResidueTime());
                break;
            case STATUS_ENDED:
                Calendar c2 = Calendar.getInstance();
                c2.setTimeInMillis(this.endTime);
                setEndText(c2);
                break;
        }
    }

    /**
     * Called once per tick on the handler thread, and only real transitions trigger work. UNOPEN
     * redraws only on entry, OPENING redraws every tick, and ENDED clears mTickCommand so the next
     * tick throws and stops. For example, a window that passes from UNOPEN straight to ENDED
     * between two ticks gets onEnd but no onStatusChanged, because that call is made only for
     * UNOPEN to OPENING and OPENING to ENDED.
     */
    private void updateStatus() {
        int oldStatus = status;
        long currentTime = System.currentTimeMillis();
        if (startTime > currentTime) {
            status = STATUS_UNOPEN;
        } else if (currentTime < this.endTime) {
            status = STATUS_OPENING;
        } else {
            status = STATUS_ENDED;
        }

        switch (status) {
            case STATUS_UNOPEN:
                if (oldStatus != STATUS_UNOPEN) {
                    Calendar c1 = Calendar.getInstance();
                    c1.setTimeInMillis(startTime);
                    setStarText(c1);
                }
                break;
            case STATUS_OPENING:
                if (oldStatus == STATUS_UNOPEN) {
                    if (mOnTimeStatusChangeListener != null) {
                        mOnTimeStatusChangeListener.onStatusChanged(oldStatus,status);
                    }
                }
                setTimeDownText(genResidueTime());
                break;
            case STATUS_ENDED:
                mTickCommand = null;
                if (oldStatus == STATUS_OPENING) {
                    if (mOnTimeStatusChangeListener != null) {
                        mOnTimeStatusChangeListener.onStatusChanged(oldStatus,status);
                    }
                }
                // Guards the one-time end work, so onEnd and the end text happen once per range
                // even if a message already queued arrives after ENDED is reached.
                if (oldStatus != STATUS_ENDED){
                    if (mOnTimeStatusChangeListener != null) {
                        mOnTimeStatusChangeListener.onEnd();
                    }
                    Calendar c2 = Calendar.getInstance();
                    c2.setTimeInMillis(endTime);
                    setEndText(c2);
                }
                break;
        }

    }

    /**
     * Returns zero outside the window and endTime minus now inside it; e.g. with endTime 5,000 ms
     * ahead, the ResidueTime gets 5000.
     */
    private ResidueTime genResidueTime() {
        ResidueTime residueTime = new ResidueTime(0);
        long currentTime = System.currentTimeMillis();
        if (currentTime < startTime) {
            //未开始
        } else if (currentTime >= startTime && currentTime < endTime) {
            //正在开始
            residueTime.setTimeMillons(endTime - currentTime);
        } else if (currentTime >= endTime) {
            //服务内容已结束
        }
        return residueTime;
    }

    /**
     * 可自行根据UI需求修改静态文字
     */
    protected void setStarText(Calendar calendar) {
        tvStatus.setText("未开始");
        llBottom.setVisibility(GONE);
    }

    /**
     * 可自行根据UI需求修改静态文字
     */
    protected void setEndText(Calendar calendar) {
        tvStatus.setText("已结束");
        llBottom.setVisibility(GONE);
    }

    /**
     * Each field is padded to two digits: 7 shows as 07, while 12 or 123 show unchanged.
     */
    protected void setTimeDownText(ResidueTime residueTime) {
        tvStatus.setText("距结束");
        llBottom.setVisibility(VISIBLE);
        int day = residueTime.getDay();
        int hour = residueTime.getHour();
        int minute = residueTime.getMinute();
        int second = residueTime.getSecond();
        tvDay.setText(day < 10 ? "0" + day : "" + day);
        tvHour.setText(hour < 10 ? "0" + hour : "" + hour);
        tvMinute.setText(minute < 10 ? "0" + minute : "" + minute);
        tvSecond.setText(second < 10 ? "0" + second : "" + second);

    }

    /**
     * 添加状态变化的回调
     */
    public void setOnTimeStatusChangeListener(OnTimeStatusChangeListener mOnTimeStatusChangeListener) {
        // The listener is called from updateStatus on the handler thread; null turns the callbacks
        // off.
        this.mOnTimeStatusChangeListener = mOnTimeStatusChangeListener;
    }

    public OnTimeStatusChangeListener getOnTimeStatusChangeListener() {
        return mOnTimeStatusChangeListener;
    }

    public interface OnTimeStatusChangeListener {
        void onStatusChanged(int oldStatus,int status);
        void onEnd();
    }

    /**
     * 页面关闭时需要调用该方法，避免内存泄漏
     */
    public void onDestory(){
        // This retires the running tick and clears the messages already queued on this handler.
        mTickCommand = null;
        mHandler.removeCallbacksAndMessages(null);
    }
}
