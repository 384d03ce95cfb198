/*
 * Abstract presenter for an IStatusView whose subclasses supply loadData(showLoading). The no-arg
 * constructor leaves model and view null.
 */
package com.jalvazo.yuhui.base.mvp;

import com.fdy.common.mvp.IModel;

/**
 * 带状态视图的Presenter
 * @param <M>
 * @param <V>
 */
public abstract class BaseStatusPresenter<M extends IModel, V extends IStatusView> extends BasePresenter<M, V> {

    public BaseStatusPresenter(M model, V rootView) {
        super(model, rootView);
    }

    public BaseStatusPresenter(V rootView) {
        super(rootView);
    }

    public BaseStatusPresenter() {

    }

    /**
     * 加载数据
     * @param showLoading
     */
    public abstract void loadData(boolean showLoading);
}
