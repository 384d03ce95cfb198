// Stand-in for Fragmentation (not served): an androidx Fragment that reports when it becomes visible to the user
// (onSupportVisible / onSupportInvisible, and onLazyInitView the first time) and can start another fragment in its
// own container.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public class SupportFragment extends Fragment {
    private boolean mSupportVisible, mLazyInitDone, mResumed;
    private Bundle mSavedState;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mSavedState = savedInstanceState;
    }

    /** Called once, the first time the fragment becomes visible. */
    public void onLazyInitView(Bundle savedInstanceState) { }

    public void onSupportVisible() { }

    public void onSupportInvisible() { }

    public boolean isSupportVisible() { return mSupportVisible; }

    private boolean shouldBeVisible() {
        Fragment parent = getParentFragment();
        return mResumed && !isHidden() && getUserVisibleHint()
                && (!(parent instanceof SupportFragment) || ((SupportFragment) parent).isSupportVisible());
    }

    private void dispatchVisible(boolean visible) {
        if (visible == mSupportVisible) return;
        mSupportVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                onLazyInitView(mSavedState);
            }
            onSupportVisible();
        } else {
            onSupportInvisible();
        }
        if (isAdded()) for (Fragment child : getChildFragmentManager().getFragments())
            if (child instanceof SupportFragment) ((SupportFragment) child).dispatchVisible(visible && ((SupportFragment) child).shouldBeVisible());
    }

    @Override
    public void onResume() {
        super.onResume();
        mResumed = true;
        dispatchVisible(shouldBeVisible());
    }

    @Override
    public void onPause() {
        super.onPause();
        mResumed = false;
        dispatchVisible(false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchVisible(shouldBeVisible());
    }

    @Override
    @SuppressWarnings("deprecation")
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchVisible(shouldBeVisible());
    }

    /** Shows toFragment in this fragment's container, hiding this one; back returns here. */
    public void start(SupportFragment toFragment) {
        getParentFragmentManager().beginTransaction()
                .hide(this)
                .add(getId(), toFragment)
                .addToBackStack(toFragment.getClass().getName())
                .commitAllowingStateLoss();
    }
}
