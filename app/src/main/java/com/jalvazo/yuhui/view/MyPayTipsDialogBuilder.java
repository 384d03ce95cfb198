/*
 * Builds a QMUI dialog whose body comes from the pay tips layout and shows the amount given to the
 * constructor, prefixed with the yuan sign, while the title is left to the base builder.
 */
package com.jalvazo.yuhui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvazo.yuhui.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

public class MyPayTipsDialogBuilder extends QMUIDialogBuilder<MyPayTipsDialogBuilder> {

    private Context context;
    private String money;
    private TextView tvMoney;

    public MyPayTipsDialogBuilder(Context context,String money) {
        super(context);
        this.context = context;
        this.money=money;
    }

    @Override
    protected void onCreateTitle(QMUIDialog dialog, ViewGroup parent) {
        super.onCreateTitle(dialog, parent);
    }

    @Override
    protected void onCreateContent(final QMUIDialog dialog, ViewGroup parent) {
        // Because parent is passed as the root, the layout is attached to parent and parent is
        // returned, so the lookups below search the whole attached tree.
        View content = View.inflate(context, R.layout.dialog_pay_tips, parent);
        TextView tvPay=content.findViewById(R.id.tvPay);
        tvMoney=content.findViewById(R.id.tvMoney);
        // tvMoney is only assigned on the line above, so setMoney must not run before this point
        // or it would hit a null view.
        setMoney(money);
    }

    private void setMoney(String money) {
        tvMoney.setText("¥"+money);
    }
}
