package com.fdy.common.mvp;

/** Presenter of the MVP triple. */
public interface IPresenter {
    void onStart();

    void onDestroy();
}
