/*
 * Shows one of four states in the spot the content view occupies: content, loading, empty or
 * error. Each status view is built on its first request and then reused. Every switch goes through
 * replaceWith, which tracks the view now in the parent. The manager reads the Builder's texts,
 * colors, flags and listener only when a status view is first built, so changes made to the
 * builder before that still take effect.
 */
package com.fdy.common.view.status;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Swaps a content view, in its parent, with a loading, empty or error view (built in code) and back.
 */
public class StatusLayoutManager {
    /**
     * The builder itself is kept rather than copies of its values.
     */
    private final Builder b;
    /**
     * Starts as the content view, which must already be attached for any switch to happen.
     */
    private View currentView;
    /**
     * Status views are null until their show method first runs, then cached.
     */
    private View loadingLayout;
    private View emptyLayout;
    private View errorLayout;

    private StatusLayoutManager(Builder builder) {
        this.b = builder;
        this.currentView = builder.contentLayout;
    }

    public void showSuccessLayout() {
        replaceWith(b.contentLayout);
    }

    public void showLoadingLayout() {
        if (loadingLayout == null) {
            LinearLayout root = container();
            // The spinner needs no settings from the builder.
            root.addView(new ProgressBar(b.contentLayout.getContext()));
            loadingLayout = root;
        }
        replaceWith(loadingLayout);
    }

    public void showEmptyLayout() {
        if (emptyLayout == null) {
            // The listener is looked up at click time, so with no listener a click does nothing.
            emptyLayout = messageLayout(b.emptyText, b.emptyClickText, b.emptyClickTextColor, b.emptyClickVisible, v -> {
                if (b.listener != null) b.listener.onEmptyChildClick(v);
            });
        }
        replaceWith(emptyLayout);
    }

    public void showErrorLayout() {
        if (errorLayout == null) {
            errorLayout = messageLayout(b.errorText, b.errorClickText, b.errorClickTextColor, b.errorClickVisible, v -> {
                if (b.listener != null) b.listener.onErrorChildClick(v);
            });
        }
        replaceWith(errorLayout);
    }

    /** Puts the view where the current one is, with the content view's layout params. */
    private void replaceWith(View view) {
        // Showing the current state again does nothing.
        if (view == currentView) return;
        ViewGroup parent = (ViewGroup) currentView.getParent();
        // If the current view is not attached, the call is ignored and the state stays as it was.
        if (parent == null) return;
        int index = parent.indexOfChild(currentView);
        // Inserting at the removed view's index keeps sibling order.
        parent.removeViewAt(index);
        // A view can have only one parent, so a status view still attached elsewhere is detached
        // first.
        if (view.getParent() != null) ((ViewGroup) view.getParent()).removeView(view);
        // Reusing the content's layout params keeps the same size and position in any parent
        // layout.
        parent.addView(view, index, b.contentLayout.getLayoutParams());
        currentView = view;
    }

    private LinearLayout container() {
        LinearLayout root = new LinearLayout(b.contentLayout.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(b.backgroundColor);
        // Clickable so that touches on a status view are consumed and do not reach views behind
        // it.
        root.setClickable(true);
        return root;
    }

    private View messageLayout(String text, String clickText, int clickColor, boolean clickVisible,
                               View.OnClickListener onClick) {
        Context context = b.contentLayout.getContext();
        LinearLayout root = container();
        TextView message = new TextView(context);
        message.setText(text);
        message.setTextColor(Color.parseColor("#999999"));
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        root.addView(message);
        TextView click = new TextView(context);
        click.setText(clickText);
        click.setTextColor(clickColor);
        click.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        // 10 dp in pixels; the action text gets twice that on each side horizontally to widen its
        // touch area.
        int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
        click.setPadding(pad * 2, pad, pad * 2, pad);
        // GONE rather than INVISIBLE, so a hidden action takes no space.
        click.setVisibility(clickVisible ? View.VISIBLE : View.GONE);
        click.setOnClickListener(onClick);
        root.addView(click);
        return root;
    }

    public static class Builder {
        /**
         * Every status view takes its Context from this view, and takes its layout params from it
         * when swapped in.
         */
        private final View contentLayout;
        /**
         * The defaults are empty texts, a fixed action color, visible actions and a transparent
         * background.
         */
        private String emptyText = "";
        private String emptyClickText = "";
        private int emptyClickTextColor = Color.parseColor("#2196F3");
        private boolean emptyClickVisible = true;
        private String errorText = "";
        private String errorClickText = "";
        private int errorClickTextColor = Color.parseColor("#2196F3");
        private boolean errorClickVisible = true;
        private int backgroundColor = Color.TRANSPARENT;
        private OnStatusChildClickListener listener;

        /** @param contentLayout the view that the status views stand in for */
        public Builder(View contentLayout) {
            this.contentLayout = contentLayout;
        }

        public Builder setDefaultEmptyText(String text) {
            emptyText = text;
            return this;
        }

        public Builder setDefaultEmptyClickViewText(String text) {
            emptyClickText = text;
            return this;
        }

        public Builder setDefaultEmptyClickViewTextColor(int color) {
            emptyClickTextColor = color;
            return this;
        }

        public Builder setDefaultEmptyClickViewVisible(boolean visible) {
            emptyClickVisible = visible;
            return this;
        }

        public Builder setDefaultErrorText(String text) {
            errorText = text;
            return this;
        }

        public Builder setDefaultErrorClickViewText(String text) {
            errorClickText = text;
            return this;
        }

        public Builder setDefaultErrorClickViewTextColor(int color) {
            errorClickTextColor = color;
            return this;
        }

        public Builder setDefaultErrorClickViewVisible(boolean visible) {
            errorClickVisible = visible;
            return this;
        }

        public Builder setDefaultLayoutsBackgroundColor(int color) {
            backgroundColor = color;
            return this;
        }

        public Builder setOnStatusChildClickListener(OnStatusChildClickListener listener) {
            this.listener = listener;
            return this;
        }

        public StatusLayoutManager build() {
            // Building does not touch the view hierarchy; nothing changes on screen until a show
            // method is called.
            return new StatusLayoutManager(this);
        }
    }
}
