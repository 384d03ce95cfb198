package com.jalvazo.yuhui.base.fragment;

/**
 * Marker for the app's fragments (BaseFragment); the view contract itself is IView.
 */
public interface IFragment {
}
