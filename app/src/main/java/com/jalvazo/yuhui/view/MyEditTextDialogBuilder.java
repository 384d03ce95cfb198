/*
 * QMUI dialog builder whose content is a text field from the dialog_set_remind layout, with a
 * fixed title set while the content is built; callers read the field through getEditText.
 */
package com.jalvazo.yuhui.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.jalvazo.yuhui.R;
import com.qmuiteam.qmui.widget.dialog.QMUIDialog;
import com.qmuiteam.qmui.widget.dialog.QMUIDialogBuilder;

public class MyEditTextDialogBuilder extends QMUIDialogBuilder<MyEditTextDialogBuilder> {

    protected EditText mEditText;

    private Context context;
    public MyEditTextDialogBuilder(Context context) {
        super(context);
        this.context = context;
    }


    /**
     * Returns null until onCreateContent has run.
     */
    public EditText getEditText() {
        return mEditText;
    }

    @Override
    protected void onCreateTitle(QMUIDialog qmuiDialog, ViewGroup parent) {
        super.onCreateTitle(qmuiDialog, parent);

    }

    @Override
    protected void onCreateContent(QMUIDialog dialog, ViewGroup parent) {
        // With a non-null root, View.inflate attaches the layout to parent and returns parent, so
        // the lookup below searches parent.
        View view = View.inflate(context, R.layout.dialog_set_remind,parent);
        mEditText = view.findViewById(R.id.editText);

        setTitle("设置提醒");
    }



}
