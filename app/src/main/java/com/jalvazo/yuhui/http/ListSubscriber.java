/*
 * Subscriber that drives a list view from one request. The two flags pick the case: a first load,
 * a pull refresh or a load-more. Only a first load shows the loading status. Errors during
 * load-more only end the load-more. Other errors toast and show the error status. A successful
 * refresh is closed in onComplete.
 */
package com.jalvazo.yuhui.http;

import com.jalvazo.yuhui.base.mvp.IListView;
import com.blankj.utilcode.util.ToastUtils;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.http.subsciber.BaseSubscriber;

public abstract class ListSubscriber<T> extends BaseSubscriber<T> {

    private IListView mIListView;
    private boolean isRefresh;
    private boolean isLoadMore;

    public ListSubscriber(IListView mIListView, boolean isRefresh, boolean isLoadMore) {

        this.mIListView = mIListView;
        this.isLoadMore = isLoadMore;
        this.isRefresh = isRefresh;

    }
    
    @Override
    protected void onStart() {
        super.onStart();
        if (null != mIListView) {
            // Refresh and load-more keep the list on screen, so the load status appears only when
            // both flags are false.
            if (!isRefresh && !isLoadMore) {
                mIListView.showLoadStatus();
            }
        }
    }

    @Override
    public void onError(ApiException e) {
        int code = e.getCode();
        if (null != mIListView) {
            if (!isLoadMore) {
                // Both branches do the same thing: for any code, the message is toasted unless it
                // equals the plain 401 text.
                if (code == 401) {
                    if (!"HTTP 401 Unauthorized".equals(e.getMessage())) {
                        ToastUtils.showLong(e.getMessage());
                    }
                } else if (!"HTTP 401 Unauthorized".equals(e.getMessage())) {
                    ToastUtils.showLong(e.getMessage());
                }
                mIListView.showErrorStatus(e);
                mIListView.finishRefresh(false, false);
            } else {
                mIListView.finishLoadMore(false, true);
            }
        }
    }

    @Override
    public void onComplete() {
        super.onComplete();
        // A first load or a load-more gets no finish call here.
        if (isRefresh) {
            mIListView.finishRefresh(true, false);
        }
    }

    @Override
    public void onNext(T t) {
        super.onNext(t);
        onSuccuss(t);
    }

    protected abstract void onSuccuss(T t);
}
