package com.fdy.common.mvp;

import android.app.Activity;

import com.uber.autodispose.AutoDisposeConverter;

/** View of the MVP triple, implemented by the app's base activity and fragment. */
public interface IView {
    void showLoading();

    void showLoading(String message);

    void showLoading(int resId);

    void hindLoading();

    void showMessage(String message);

    void showMessage(int resId);

    void killMyself();

    Activity getCurrentActivity();

    /** Ties an Rx chain to the view's lifecycle. */
    <T> AutoDisposeConverter<T> bindLifecycle();
}
