/*
 * Base for dialog fragments. onCreateView takes the subclass's layout or ready view, and
 * onViewCreated passes it to bindView. Each onStart then pushes the subclass's cancel rules, size,
 * gravity and dim amount onto the dialog window, so subclasses only answer the abstract getters.
 */
package com.jalvazo.yuhui.view.dialog.base;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Dialog built from a layout (or a ready view when the layout id is 0). Subclasses fill the view
 * in bindView and give its size, gravity and cancel behaviour; onStart applies them to the window.
 */
public abstract class BaseDialogFragment extends DialogFragment {

    protected Context mContext;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Kept so that subclasses have a context once the fragment is attached.
        mContext = context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Theme 0 keeps the default dialog theme; only the title bar is removed.
        setStyle(DialogFragment.STYLE_NO_TITLE, 0);
    }

    @NonNull
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id above 0 wins; with 0, the subclass must return a view itself.
        return getLayoutRes() > 0 ? inflater.inflate(getLayoutRes(), container, false) : getDialogView();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        bindView(view);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        // getDialog is null when the fragment is not shown as a dialog, and then there is no
        // window to style.
        if (dialog == null) return;
        dialog.setCanceledOnTouchOutside(isCancelableOutside());
        // Set on the fragment rather than on the Dialog, because DialogFragment keeps its own
        // cancelable flag and passes it on to the dialog.
        setCancelable(isCancelable());
        Window window = dialog.getWindow();
        if (window == null) return;
        // A transparent window background lets the layout's own background show without the
        // default frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = getDialogWidth();
        params.height = getDialogHeight();
        params.gravity = getGravity();
        params.dimAmount = getDimAmount();
        // Runs on every start, so the values are applied again when the dialog comes back to the
        // foreground.
        window.setAttributes(params);
    }

    /**
     * Shows the dialog with its class name as tag.
     */
    public void show(FragmentManager manager) {
        show(manager, getClass().getSimpleName());
    }

    public boolean isCancelableOutside() {
        return true;
    }

    protected float getDimAmount() {
        return 0.5F;
    }

    protected abstract int getLayoutRes();

    protected abstract View getDialogView();

    protected abstract void bindView(View view);

    protected abstract int getDialogWidth();

    protected abstract int getDialogHeight();

    protected abstract int getGravity();
}
