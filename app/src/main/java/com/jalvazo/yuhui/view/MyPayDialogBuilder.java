/*
 * Bottom-anchored, full-width dialog for choosing between WeChat Pay and Alipay and confirming
 * payment. onCreate inflates the layout, wires both the icon and its row for each method to the
 * same handler, and selects WeChat by default. onSelectChange keeps one method selected and
 * mirrors it in isWxPay, which onPayClick reports to the listener. The money and order id setters
 * write to views that exist only after onCreate.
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

public class MyPayDialogBuilder extends Dialog {

    View mAliPay ;
    View mWxPay ;
    TextView mTvMoney ;
    TextView mTvOrderId ;
    /**
     * True while WeChat Pay is selected; onSelectChange keeps it in step with the two views'
     * selected states.
     */
    private boolean isWxPay = false ;
    private DialogInterface.OnClickListener listener ;
    private String order_type;

    public MyPayDialogBuilder(Context context) {
        super(context);
    }

    public MyPayDialogBuilder(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected MyPayDialogBuilder(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public void setListener(DialogInterface.OnClickListener listener) {
        this.listener = listener;
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay);
        mAliPay = findViewById(R.id.iv_alipay);
        mWxPay = findViewById(R.id.iv_wechat);
        mTvOrderId = findViewById(R.id.tv_order_id);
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
            // A zero offset keeps the dialog flush with the bottom edge set by the gravity.
            layoutParams.y = 0;
            window.setAttributes(layoutParams);
        }
        // WeChat Pay starts selected, so a pay click made without any choice reports 1.
        onSelectChange(true);
        findViewById(R.id.btn_pay).setOnClickListener(this::onPayClick);
        findViewById(R.id.iv_dialog_close).setOnClickListener(this::close);
    }

    private void close(View view) {
        dismiss();
    }

    public void seMoney(String money) {
        // Before onCreate the view is null and the amount is dropped rather than stored, so this
        // has to be called once the dialog has been created.
        if (mTvMoney != null) {
            mTvMoney.setText(money);
        }
    }

    public void setOrderId(String orderId) {
        if (mTvOrderId != null) {
            mTvOrderId.setText(orderId);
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
     * The dialog stays open; closing it after the choice is left to the listener.
     */
    public void onPayClick(View view) {
        if (listener != null) {
            // 1 = WeChat Pay, 0 = Alipay
            listener.onClick(this,isWxPay?1:0);
        }
    }

}
