/*
 * Holds the settings for one dialog and fills a title-and-message layout with up to two buttons.
 * SYParams collects the values with defaults, and apply copies them into a controller. The
 * dialog's view is then handed to setChildView, which for TITLE_MSG styles the title, message and
 * buttons. Button taps go through one shared handler that passes the dialog to the positive or
 * negative listener. The dialog is held only through a weak reference, so the controller does not
 * keep it alive.
 */
package com.jalvazo.yuhui.view.dialog;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.view.dialog.listenner.IDialog;
import com.jalvazo.yuhui.view.dialog.listenner.OnBindViewListener;
import com.jalvazo.yuhui.view.dialog.listenner.OnViewClickListener;
import com.blankj.utilcode.util.ConvertUtils;

import java.lang.ref.WeakReference;

public class DialogController {

    private Context mContext;
    private WeakReference<IDialog> mDialog;
    /**
     * Overwritten by apply with the SYParams value, whose default is 0.5.
     */
    private float dimAmount = 0.2F;
    private int layoutRes;//布局
    private View dialogView;//view
    private int dialogWidth;//宽
    private int dialogHeight;//高
    private int gravity = Gravity.CENTER;//显示位置
    private boolean isCancelableOutside = true;//是否可触摸外部消失
    /**
     * Overwritten by apply; SYParams defaults it to true.
     */
    private boolean cancelable;//是否可点击back键消失
    private int animRes;//显示、消失动画
    private String titleStr;
    private String contentStr;
    private String positiveStr;
    private String negativeStr;
    private boolean showBtnLeft;
    private boolean showBtnRight;
    private int postitiveColor;
    private int negativeColor;
    private int titleColor;
    private int contentColor;
    private int titleSize;
    private int contentSize;
    private int positiveSize;
    private int negativeSize;

    private IDialog.OnClickListener mPositiveButtonListener;
    private IDialog.OnClickListener mNegativeButtonListener;

    private OnViewClickListener onViewClickListener;
    private OnBindViewListener onBindViewListener;
    private IDialog.OnDismissListener onDismissListener;
    private String tag;
    private int[] ids;
    private DialogType mDialogType;
    /**
     * These button references are set in titleMsgDialog, and mButtonHandler matches a clicked view
     * against them by identity.
     */
    private TextView btn_ok;
    private TextView btn_cancel;
    private View split_vertical;

    public Context getContext() {
        return mContext;
    }

    int getAnimRes() {
        return animRes;
    }

    int getLayoutRes() {
        return layoutRes;
    }

    void setLayoutRes(int layoutRes) {
        this.layoutRes = layoutRes;
    }

    int getDialogWidth() {
        return dialogWidth;
    }

    int getDialogHeight() {
        return dialogHeight;
    }

    float getDimAmount() {
        return dimAmount;
    }

    public int getGravity() {
        return gravity;
    }

    boolean isCancelableOutside() {
        return isCancelableOutside;
    }

    boolean isCancelable() {
        return cancelable;
    }

    public void setDialogView(View dialogView) {
        this.dialogView = dialogView;
    }

    public OnViewClickListener getOnViewClickListener() {
        return onViewClickListener;
    }

    public OnBindViewListener getOnBindViewListener() {
        return onBindViewListener;
    }

    public IDialog.OnDismissListener getOnDismissListener() {
        return onDismissListener;
    }

    public String getTag() {
        return tag;
    }

    public int[] getIds() {
        return ids;
    }

    View getDialogView() {
        return dialogView;
    }

    /**
     * mDialogType is only set by SYParams.apply, and a switch on a null enum throws
     * NullPointerException, so apply must run first. MSG keeps just the view, with no styling.
     */
    public void setChildView(View p) {
        this.setDialogView(p);
        switch (mDialogType) {
            case MSG:
                break;
            case TITLE_MSG:
                titleMsgDialog(mPositiveButtonListener, mNegativeButtonListener, titleStr, contentStr,
                        showBtnLeft, negativeStr, showBtnRight,
                        positiveStr, postitiveColor, negativeColor, titleColor, contentColor, titleSize, contentSize,
                        positiveSize, negativeSize);
                break;
            default:
        }
    }

    /**
     * Only the weak dialog reference is set here; every other value arrives through
     * SYParams.apply.
     */
    DialogController(IDialog dialog) {
        mDialog = new WeakReference<>(dialog);
    }


    void titleMsgDialog(IDialog.OnClickListener positiveBtnListener, IDialog.OnClickListener negativeBtnListener, String title, String content,
                        boolean showBtnLeft, String negativeStr, boolean showBtnRight, String positiveStr,
                        int postitiveColor, int negativeColor, int titleColor, int contentColor, int titleSize, int contentSize, int positiveSize, int negativeSize) {


        // Without a view there is nothing to style, so the call does nothing.
        if (dialogView == null) {
            return;
        }
        mNegativeButtonListener = negativeBtnListener;
        mPositiveButtonListener = positiveBtnListener;
        this.postitiveColor = postitiveColor;
        this.negativeColor = negativeColor;
        btn_ok = (TextView) dialogView.findViewById(R.id.btn_selectPositive);
        btn_cancel = (TextView) dialogView.findViewById(R.id.btn_selectNegative);
        split_vertical = dialogView.findViewById(R.id.split_vertical);
        // Each button is looked up and null-checked separately, so a layout may leave one out. A
        // hidden button still receives its text and listener.
        if (btn_ok != null) {
            btn_ok.setVisibility(showBtnRight ? View.VISIBLE : View.GONE);
            btn_ok.setText(positiveStr);
            btn_ok.setTextColor(postitiveColor);
            // Sizes are in sp, so the default 18 gives 18sp button text.
            btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, positiveSize);
            btn_ok.setOnClickListener(mButtonHandler);
            btn_ok.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_dialog_right));

        }
        if (btn_cancel != null) {
            btn_cancel.setVisibility(showBtnLeft ? View.VISIBLE : View.GONE);
            btn_cancel.setText(negativeStr);
            btn_cancel.setTextColor(negativeColor);
            btn_cancel.setTextSize(TypedValue.COMPLEX_UNIT_SP, negativeSize);
            btn_cancel.setOnClickListener(mButtonHandler);
            btn_cancel.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_dialog_left));
        }


        // With only the positive button shown, the divider is hidden and the button takes the
        // single-button background instead of the right-hand one.
        if (btn_ok != null && showBtnRight && !showBtnLeft) {
            split_vertical.setVisibility(View.GONE);
            btn_ok.setVisibility(View.VISIBLE);
            btn_ok.setText(positiveStr);
            btn_ok.setOnClickListener(mButtonHandler);
            btn_ok.setTextColor(postitiveColor);
            btn_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP, positiveSize);
            btn_ok.setBackground(ContextCompat.getDrawable(mContext,R.drawable.button_dialog_one));
        }


        TextView txt_dialog_title = (TextView) dialogView.findViewById(R.id.txt_dialog_title);
        TextView txt_dialog_tip = (TextView) dialogView.findViewById(R.id.txt_dialog_tip);
        // TextUtils.isEmpty treats null and "" alike, so a missing title or message hides its
        // view.
        txt_dialog_title.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        txt_dialog_title.setText(title);
        txt_dialog_title.setTextColor(titleColor);
        txt_dialog_title.setTextSize(TypedValue.COMPLEX_UNIT_SP, titleSize);
        txt_dialog_tip.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        txt_dialog_tip.setText(content);
        txt_dialog_tip.setTextColor(contentColor);
        txt_dialog_tip.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentSize);
        //只显示标题或只显示内容时调整边距
        if (txt_dialog_title.getVisibility()==View.VISIBLE&&txt_dialog_tip.getVisibility()==View.GONE){
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) txt_dialog_title.getLayoutParams();
            param.setMargins(ConvertUtils.dp2px(16), ConvertUtils.dp2px(30), ConvertUtils.dp2px(16), ConvertUtils.dp2px(30));
            txt_dialog_title.setLayoutParams(param);
        }
        if (txt_dialog_title.getVisibility()==View.GONE&&txt_dialog_tip.getVisibility()==View.VISIBLE){
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) txt_dialog_tip.getLayoutParams();
            param.setMargins(ConvertUtils.dp2px(16), ConvertUtils.dp2px(30), ConvertUtils.dp2px(16), ConvertUtils.dp2px(30));
            txt_dialog_tip.setLayoutParams(param);
        }
    }

    /**
     * The weak reference is checked on every click; if the dialog is gone, or no listener is set,
     * the tap does nothing. The handler itself never dismisses the dialog.
     */
    private final View.OnClickListener mButtonHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v == btn_cancel) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mNegativeButtonListener != null) {
                    mNegativeButtonListener.onClick(mDialog.get());
                }
            } else if (v == btn_ok) {
                if (mDialog.get() == null) {
                    return;
                }
                if (mPositiveButtonListener != null) {
                    mPositiveButtonListener.onClick(mDialog.get());
                }
            }
        }
    };

    /**
     * Builder-side values with their defaults: dim 0.5, no cancel on outside touch, back key
     * cancels, centered, and type TITLE_MSG.
     */
    public static class SYParams {

        Context context;
        float dimAmount = 0.5F;
        int layoutRes;
        View dialogView;
        int dialogWidth;
        int dialogHeight;
        int gravity = Gravity.CENTER;
        boolean isCancelableOutside = false;
        boolean cancelable = true;
        int animRes;


        boolean showBtnRight;
        boolean showBtnLeft;

        //内容体
        String titleStr;
        String contentStr;
        /**
         * The default labels mean "confirm" and "cancel".
         */
        String positiveStr = "确认";
        String negativeStr = "取消";
        int titleColor = Color.parseColor("#444444");
        int contentColor = Color.parseColor("#9092A5");

        int postitiveColor = Color.parseColor("#FF5D32");
        int negativeColor = Color.parseColor("#999999");

        /**
         * Text sizes are in sp, applied by titleMsgDialog.
         */
        int titleTextSize = 16;
        int contentTextSize = 14;
        int positiveTextSize = 18;
        int negativeTextSize = 18;

        IDialog.OnClickListener positiveBtnListener;
        IDialog.OnClickListener negativeBtnListener;

        FragmentManager fragmentManager;

        //按钮点击监听器
        OnViewClickListener mOnViewClickListener;
        OnBindViewListener bindViewListener;

        /**
         * Used as the dialog tag unless replaced.
         */
        String mTag = "dialogTag";

        int[] ids;
        DialogType mDialogType = DialogType.TITLE_MSG;

        IDialog.OnDismissListener onDismissListener;

        /**
         * Copies every setting into the controller, then picks the view source. The fields are
         * written before the view check, so a controller that fails the check is left partly
         * filled.
         */
        void apply(DialogController p) {
            p.mContext = context;
            p.dimAmount = dimAmount;
            p.gravity = gravity;
            p.isCancelableOutside = isCancelableOutside;
            p.cancelable = cancelable;
            p.animRes = animRes;
            p.titleStr = titleStr;
            p.contentStr = contentStr;
            p.positiveStr = positiveStr;
            p.negativeStr = negativeStr;
            p.showBtnLeft = showBtnLeft;
            p.showBtnRight = showBtnRight;
            p.postitiveColor = postitiveColor;
            p.negativeColor = negativeColor;
            p.titleColor = titleColor;
            p.contentColor = contentColor;
            p.titleSize = titleTextSize;
            p.contentSize = contentTextSize;
            p.positiveSize = positiveTextSize;
            p.negativeSize = negativeTextSize;
            p.mPositiveButtonListener = positiveBtnListener;
            p.mNegativeButtonListener = negativeBtnListener;

            p.onViewClickListener = mOnViewClickListener;
            p.onBindViewListener = bindViewListener;
            p.onDismissListener = onDismissListener;
            p.tag = mTag;
            p.ids = ids;
            p.mDialogType = mDialogType;

            // A positive layoutRes wins even when a dialogView is also given; the view is only
            // used when no layout id is set.
            if (layoutRes > 0) {
                p.setLayoutRes(layoutRes);
            } else if (dialogView != null) {
                p.dialogView = dialogView;
            } else {
                // Neither a layout id nor a view was supplied, so the dialog would have nothing to
                // show.
                throw new IllegalArgumentException("Dialog View can't be null");
            }
            p.dialogWidth = dialogWidth;
            p.dialogHeight = dialogHeight;
        }
    }
}
