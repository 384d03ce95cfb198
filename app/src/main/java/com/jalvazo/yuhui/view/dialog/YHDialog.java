/*
 * Dialog fragment that keeps every setting in a DialogController. The Builder fills a SYParams,
 * and show() creates the fragment, copies those params into its controller and shows it. The
 * overridden base-class hooks then read layout, size, gravity, dim and cancel behaviour back from
 * the controller while the fragment builds its view and window.
 */
package com.jalvazo.yuhui.view.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.view.dialog.base.BaseDialogFragment;
import com.jalvazo.yuhui.view.dialog.listenner.IDialog;

/**
 * Title/message dialog with up to two buttons, configured through its Builder. The settings go
 * through DialogController, which fills R.layout.dialog_yh.
 */
public class YHDialog extends BaseDialogFragment implements IDialog {

    /**
     * One controller per dialog, created with the fragment so that Builder.show can fill it before
     * the fragment is shown.
     */
    private final DialogController controller = new DialogController(this);

    @Override
    protected int getLayoutRes() {
        return controller.getLayoutRes();
    }

    @Override
    protected View getDialogView() {
        return controller.getDialogView();
    }

    @Override
    protected void bindView(View view) {
        // The controller gets the inflated view first, and the optional bind listener runs after
        // it, so the listener's changes come last.
        controller.setChildView(view);
        if (controller.getOnBindViewListener() != null) {
            controller.getOnBindViewListener().bindView(view);
        }
    }

    /**
     * Three quarters of the screen width unless a width was given.
     */
    @Override
    protected int getDialogWidth() {
        if (controller.getDialogWidth() > 0) return controller.getDialogWidth();
        // For example, a 1080-pixel-wide screen gives 1080 * 3 / 4 = 810 pixels; a width of 0 or
        // less counts as not given.
        return getResources().getDisplayMetrics().widthPixels * 3 / 4;
    }

    @Override
    protected int getDialogHeight() {
        // A height of 0 or less means the dialog wraps its content.
        return controller.getDialogHeight() > 0 ? controller.getDialogHeight() : ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    protected int getGravity() {
        return controller.getGravity();
    }

    @Override
    public boolean isCancelableOutside() {
        return controller.isCancelableOutside();
    }

    @Override
    public boolean isCancelable() {
        return controller.isCancelable();
    }

    @Override
    protected float getDimAmount() {
        return controller.getDimAmount();
    }

    public static class Builder {
        private final DialogController.SYParams params = new DialogController.SYParams();

        public Builder(Context context, FragmentManager fragmentManager) {
            params.context = context;
            params.fragmentManager = fragmentManager;
            // The layout is always dialog_yh. A resource id is never 0, so the base class inflates
            // it instead of calling getDialogView.
            params.layoutRes = R.layout.dialog_yh;
        }

        public Builder setTag(String tag) {
            params.mTag = tag;
            return this;
        }

        public Builder setTitle(String title) {
            params.titleStr = title;
            return this;
        }

        public Builder setContent(String content) {
            params.contentStr = content;
            return this;
        }

        public Builder setCancelableOutSide(boolean cancelableOutside) {
            params.isCancelableOutside = cancelableOutside;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            params.cancelable = cancelable;
            return this;
        }

        public Builder setPositiveButton(IDialog.OnClickListener listener) {
            params.positiveBtnListener = listener;
            // Setting a listener is what makes the right button appear: positive is the right
            // button, negative the left.
            params.showBtnRight = true;
            return this;
        }

        public Builder setPositiveButton(String text, IDialog.OnClickListener listener) {
            params.positiveStr = text;
            // Stores the text, then defers to the listener-only overload so the button is shown
            // the same way.
            return setPositiveButton(listener);
        }

        public Builder setNegativeButton(IDialog.OnClickListener listener) {
            params.negativeBtnListener = listener;
            params.showBtnLeft = true;
            return this;
        }

        public YHDialog show() {
            YHDialog dialog = new YHDialog();
            // The params must reach the controller before show(), because the fragment reads them
            // only later, when it creates its view and starts.
            params.apply(dialog.controller);
            dialog.show(params.fragmentManager, params.mTag);
            return dialog;
        }
    }
}
