package com.jalvazo.yuhui.base.activity;

/**
 * Marker for the app's activities (BaseActivity); the view contract itself is IView.
 */
public interface IActivity {
}
