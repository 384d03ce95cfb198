/*
 * Static helpers that build and show the app's dialogs: a loading-dialog provider for request
 * subscribers, a text-input dialog, a payment prompt and a payment dialog. Each call builds a
 * fresh dialog from its builder and shows it at once; nothing is cached between calls. Button
 * results reach the caller only through the listener it passes in.
 */
package com.jalvazo.yuhui.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.view.MyEditTextDialogBuilder;
import com.jalvazo.yuhui.view.MyPayDialogBuilder;
import com.jalvazo.yuhui.view.MyPayTipsDialogBuilder;
import com.blankj.utilcode.util.KeyboardUtils;
import com.fdy.common.http.subsciber.IProgressDialog;
import com.fdy.common.view.progress.dialog.LoadingDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogAction;

public class DialogUtil {

    /**
     * Dialog提供者
     *
     * @param activity 当前Activity
     * @return IProgressDialog
     */
    public static final IProgressDialog getDialog(final Activity activity) {
        // Each call to getDialog builds a new LoadingDialog for the captured activity, so whoever
        // calls it owns and must dismiss that instance.
        return new IProgressDialog() {
            @Override
            public Dialog getDialog() {
                return new LoadingDialog(activity);
            }
        };
    }

    /**
     * Shows a dialog with a text field, a cancel button and a confirm button; the entered text is
     * only echoed in a toast and is not returned.
     */
    public static void showEditDialog(final Context context) {
        final MyEditTextDialogBuilder builder = new MyEditTextDialogBuilder(context);
        builder
                .setLeftAction("取消", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        dialog.dismiss();
                        // The dialog is dismissed first and then the soft keyboard is hidden for
                        // the builder's field, so the keyboard does not stay open after the dialog
                        // closes.
                        KeyboardUtils.hideSoftInput(builder.getEditText());
                    }
                });
        builder
                .addAction("确定", new QMUIDialogAction.ActionListener() {
                    @Override
                    public void onClick(QMUIDialog dialog, int index) {
                        EditText editText = builder.getEditText();
                        CharSequence text = editText.getText();
                        // A null or zero-length entry shows the prompt toast instead of echoing
                        // the text; either way the dialog closes.
                        if (text != null && text.length() > 0) {
                            Toast.makeText(context, "您输入的是: " + text, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(context, "请填入时间", Toast.LENGTH_SHORT).show();
                        }
                        dialog.dismiss();
                        KeyboardUtils.hideSoftInput(editText);
                    }
                });
        builder
                .create()
                .show();
    }

    /**
     * Shows a payment prompt for the given amount with a single action whose click goes straight
     * to the caller's listener.
     */
    public static void showPayTips(Context context, String money, QMUIDialogAction.ActionListener listener) {
        MyPayTipsDialogBuilder dialogBuilder = new MyPayTipsDialogBuilder(context, money);
        dialogBuilder.addAction(new QMUIDialogAction(context, "去支付", listener));
        QMUIDialog dialog = dialogBuilder.create();
        // Tapping outside closes the prompt without calling the listener.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    public static void showPay(Context context, String name, String money, String orderId, DialogInterface.OnClickListener listener) {
        // The dialog is shown first, and the amount, order ID and listener are set on it
        // afterwards.
        MyPayDialogBuilder payDialog = new MyPayDialogBuilder(context, R.style.pay_dialog);
        payDialog.show();
        // The amount gets a yen sign in front, so "12.50" is shown as "¥12.50".
        payDialog.seMoney("¥" + money);
        payDialog.setOrderId(orderId);
        payDialog.setListener(listener);

    }

    /**
     * Same steps as the overload above, for callers that have no name to pass.
     */
    public static void showPay(Context context, String money, String orderId, DialogInterface.OnClickListener listener) {
        MyPayDialogBuilder payDialog = new MyPayDialogBuilder(context, R.style.pay_dialog);
        payDialog.show();
        payDialog.seMoney("¥" + money);
        payDialog.setOrderId(orderId);
        payDialog.setListener(listener);
    }
}
