// Stand-in for BasePopup 2.x (served only as 3.x with another API): subclasses supply the content view in
// onCreateContentView() (called from this constructor); it is shown in a PopupWindow below an anchor view
// (or centred when there is none), with optional show and dismiss animations.
package razerdp.basepopup;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public abstract class BasePopupWindow {
    private final Context mContext;
    private final View mContentView;
    private final PopupWindow mPopupWindow;
    private boolean mDismissing;

    public BasePopupWindow(Context context) {
        mContext = context;
        mContentView = onCreateContentView();
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();
        int width = lp != null ? lp.width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT;
        mPopupWindow = new PopupWindow(mContentView, width, height, true);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public abstract View onCreateContentView();

    protected Animation onCreateShowAnimation() { return null; }

    protected Animation onCreateDismissAnimation() { return null; }

    /** Inflates a layout keeping its root layout params (they size the popup). */
    public View createPopupById(int layoutId) {
        return LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) { return (T) mContentView.findViewById(id); }

    public void setBackground(Drawable background) { }

    public void setBackground(int drawableRes) { }

    public void setOutSideDismiss(boolean dismiss) { mPopupWindow.setOutsideTouchable(dismiss); }

    public void setBackPressEnable(boolean enable) { mPopupWindow.setFocusable(enable); }

    public void setKeepSize(boolean keepSize) { }

    public void setPopupGravity(int gravity) { }

    public void setBlurBackgroundEnable(boolean blur) { }

    /** Below the anchor; in the middle of the window when anchor is null. */
    public void showPopupWindow(View anchorView) {
        if (mPopupWindow.isShowing()) return;
        mDismissing = false;
        if (anchorView == null) {
            View root = activityRoot(mContext);
            if (root == null) return;
            mPopupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        } else {
            mPopupWindow.showAsDropDown(anchorView);
        }
        Animation show = onCreateShowAnimation();
        if (show != null) mContentView.startAnimation(show);
    }

    private static View activityRoot(Context context) {
        while (context instanceof ContextWrapper && !(context instanceof Activity))
            context = ((ContextWrapper) context).getBaseContext();
        return context instanceof Activity ? ((Activity) context).getWindow().getDecorView() : null;
    }

    /** Plays the dismiss animation, if any, and then closes the window. */
    public void dismiss() {
        if (!mPopupWindow.isShowing() || mDismissing) return;
        Animation anim = onCreateDismissAnimation();
        if (anim == null) {
            mPopupWindow.dismiss();
            return;
        }
        mDismissing = true;
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override public void onAnimationStart(Animation a) { }
            @Override public void onAnimationRepeat(Animation a) { }
            @Override public void onAnimationEnd(Animation a) {
                mContentView.post(mPopupWindow::dismiss);
            }
        });
        mContentView.startAnimation(anim);
    }
}
