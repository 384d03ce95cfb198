/*
 * Bottom-anchored payment dialog that shows a course title, lesson count, course type and amount
 * next to the WeChat Pay or Alipay choice. Selection works as in the other pay dialog. onCreate
 * wires icon and row for each method to the same handlers and selects WeChat, onSelectChange keeps
 * one choice and isWxPay in step, and onPayClick passes 1 or 0 to the listener. The view fields
 * are only assigned in onCreate, so the text setters depend on the dialog having been created.
 */
package com.jalvazo.yuhui.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.jalvazo.yuhui.R;

public class MyPayDialogV2 extends Dialog {

    View mAliPay ;
    View mWxPay ;
    TextView mTvMoney ;
    TextView tv_class_number ;
    TextView tv_class_type ;
    TextView tv_title ;
    private boolean isWxPay = false ;
    private DialogInterface.OnClickListener listener ;


    public MyPayDialogV2(Context context) {
        super(context);
    }

    public MyPayDialogV2(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyPayDialogV2(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Copies of the values last passed to the setters, kept alongside the views they fill.
     */
    String title;
    String class_number;
    String class_type;
    int class_type_;


    /**
     * Overloads Dialog.setTitle(CharSequence); a String argument picks this version, which fills
     * the layout's own title view rather than the window title. Unlike seMoney it has no null
     * check, so onCreate must have run first.
     */
    public void setTitle(String title) {
        this.title = title;
        tv_title.setText(title);
    }

    public void setClass_number(String class_number) {
        this.class_number = class_number;
        // The count is wrapped in fixed text, so "12" shows as 共12课时.
        tv_class_number.setText("共"+class_number+"课时");
    }

    public void setClass_type(String class_type) {
        this.class_type = class_type;
        tv_class_type.setText(class_type);
    }

    public void setClass_type_(int class_type_) {
        this.class_type_ = class_type_;
    }
    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_v2);
        mAliPay = findViewById(R.id.iv_alipay);
        mWxPay = findViewById(R.id.iv_wechat);
        tv_title = findViewById(R.id.dialog_title);
        tv_class_number = findViewById(R.id.tv_class_number);
        tv_class_type = findViewById(R.id.tv_class_type);
        mTvMoney = findViewById(R.id.tv_money);
        mWxPay.setOnClickListener(this::onWxPayClick);
        findViewById(R.id.ll_alipay).setOnClickListener(this::onAliPayClick);
        mAliPay.setOnClickListener(this::onAliPayClick);
        findViewById(R.id.ll_wx).setOnClickListener(this::onWxPayClick);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
        }
        // WeChat Pay starts selected, so paying without a choice reports 1.
        onSelectChange(true);
        findViewById(R.id.btn_pay).setOnClickListener(this::onPayClick);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this::close);
    }

    private void close(View view) {
        dismiss();
    }

    /**
     * Null-guarded: before onCreate the amount is dropped, not kept for later.
     */
    public void seMoney(String money) {
        if (mTvMoney != null) {
            mTvMoney.setText(money);
        }
    }


    private void onSelectChange(boolean flag) {
        if (flag) {
            mWxPay.setSelected(true);
            isWxPay = true ;
            mAliPay.setSelected(false);
        } else {
            mWxPay.setSelected(false);
            mAliPay.setSelected(true);
            isWxPay = false ;
        }
    }

    public void onWxPayClick(View view) {
        onSelectChange(true);
    }

    public void onAliPayClick(View view) {
        onSelectChange(false);
    }

    /**
     * The dialog stays open; dismissing it is left to the listener.
     */
    public void onPayClick(View view) {
        if (listener != null) {
            // 1 = WeChat Pay, 0 = Alipay
            listener.onClick(this,isWxPay?1:0);
        }
    }

}
