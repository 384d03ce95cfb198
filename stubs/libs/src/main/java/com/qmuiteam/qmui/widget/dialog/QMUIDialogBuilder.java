// Stand-in for QMUI 1.x (served only as 2.x with another API): builds a QMUIDialog from a title, the content made
// by onCreateContent and a row of actions (an optional left action, then the others at the right).
package com.qmuiteam.qmui.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("unchecked")
public abstract class QMUIDialogBuilder<T extends QMUIDialogBuilder> {
    protected final Context mContext;
    protected QMUIDialog mDialog;
    protected String mTitle;
    protected TextView mTitleView;
    private final List<QMUIDialogAction> mActions = new ArrayList<>();
    private QMUIDialogAction mLeftAction;

    public QMUIDialogBuilder(Context context) { mContext = context; }

    protected int dp(int dp) { return (int) (mContext.getResources().getDisplayMetrics().density * dp + 0.5f); }

    public T setTitle(String title) {
        mTitle = title;
        if (mTitleView != null) {
            mTitleView.setText(title);
            mTitleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return (T) this;
    }

    public T addAction(QMUIDialogAction action) {
        mActions.add(action);
        return (T) this;
    }

    public T addAction(String text, QMUIDialogAction.ActionListener listener) {
        return addAction(new QMUIDialogAction(mContext, text, listener));
    }

    public T setLeftAction(String text, QMUIDialogAction.ActionListener listener) {
        mLeftAction = new QMUIDialogAction(mContext, text, listener);
        return (T) this;
    }

    public QMUIDialog create() {
        mDialog = new QMUIDialog(mContext);
        LinearLayout root = new LinearLayout(mContext);
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.WHITE);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        root.setPadding(0, dp(12), 0, dp(4));
        onCreateTitle(mDialog, root);
        LinearLayout content = new LinearLayout(mContext);
        content.setOrientation(LinearLayout.VERTICAL);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        onCreateContent(mDialog, content);
        onCreateHandlerBar(root);
        mDialog.setContentView(root);
        return mDialog;
    }

    protected void onCreateTitle(QMUIDialog dialog, ViewGroup parent) {
        mTitleView = new TextView(mContext);
        mTitleView.setTextSize(17);
        mTitleView.setTextColor(Color.BLACK);
        mTitleView.setTypeface(Typeface.DEFAULT_BOLD);
        mTitleView.setPadding(dp(20), dp(8), dp(20), dp(8));
        parent.addView(mTitleView);
        setTitle(mTitle);
    }

    protected abstract void onCreateContent(QMUIDialog dialog, ViewGroup parent);

    private void onCreateHandlerBar(ViewGroup parent) {
        if (mActions.isEmpty() && mLeftAction == null) return;
        LinearLayout bar = new LinearLayout(mContext);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(dp(12), dp(4), dp(12), dp(4));
        if (mLeftAction != null) bar.addView(actionView(mLeftAction, 0));
        bar.addView(new View(mContext), new LinearLayout.LayoutParams(0, 1, 1f));
        for (int i = 0; i < mActions.size(); i++) bar.addView(actionView(mActions.get(i), i));
        parent.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    private View actionView(QMUIDialogAction action, int index) {
        TextView button = new TextView(mContext);
        button.setText(action.mText);
        button.setTextSize(15);
        button.setTextColor(0xFF1E88E5);
        button.setPadding(dp(14), dp(12), dp(14), dp(12));
        button.setOnClickListener(v -> {
            if (action.mListener != null) action.mListener.onClick(mDialog, index);
        });
        return button;
    }
}
