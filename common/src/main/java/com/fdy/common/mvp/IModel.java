package com.fdy.common.mvp;

/** Model of the MVP triple: releases what it holds when its presenter is destroyed. */
public interface IModel {
    void onDestroy();
}
