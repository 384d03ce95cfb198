/*
 * Wraps a non-list page in status layouts with optional pull-to-refresh, hooked into the base
 * setup chain through initView. initView finds refreshLayout and content_layout, builds the status
 * manager around content_layout or else the refresh layout, attaches the refresh listener when a
 * refresh layout exists, and only then calls _initView for the subclass. Pull-down calls the
 * presenter's loadData(true), retry taps on the empty or error view call loadData(false), and the
 * presenter switches between loading, content, empty and error layouts through the IStatusView
 * methods.
 */
package com.jalvazo.yuhui.base.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter;
import com.jalvazo.yuhui.base.mvp.IStatusView;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.view.status.OnStatusChildClickListener;
import com.fdy.common.view.status.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * 含状态布局
 * @param <P>
 */
public abstract class BaseStatusFragment<P extends BaseStatusPresenter> extends BaseFragment<P>
        implements IStatusView, OnRefreshListener {



    protected StatusLayoutManager statusLayoutManager;
    private View mContentLayout;
    protected SmartRefreshLayout mRefreshLayout;

    private boolean isRefresh;//是否能下拉刷新



    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        mRefreshLayout = (SmartRefreshLayout)mRootView.findViewById(R.id.refreshLayout);
        this.mContentLayout = mRootView.findViewById(R.id.content_layout);

        // Must follow the two lookups, since the status container is chosen from them.
        setupStatusLayoutManager();

        // Pages without a refreshLayout still get status layouts; only the listener is skipped.
        if (mRefreshLayout != null){
            this.mRefreshLayout.setOnRefreshListener(this);
        }

        // Called last, so subclasses can already use statusLayoutManager and mRefreshLayout.
        _initView();
    }


    protected abstract void _initView();

    protected void openRefresh() {
        // Uses mRefreshLayout, so call this from _initView or later, and only on pages that have a
        // refresh layout.
        isRefresh = true;
        if (isRefresh) mRefreshLayout.setEnableRefresh(true);
    }


    /**
     * 初始化状态布局
     */
    protected void setupStatusLayoutManager() {
        View contentLayout;
        // Prefers content_layout and falls back to the refresh layout when the page has none.
        if (mContentLayout != null){
            contentLayout = mContentLayout;
        }else {
            contentLayout = mRefreshLayout;
        }

        statusLayoutManager = new StatusLayoutManager.Builder(contentLayout)
                .setDefaultEmptyText("暂无数据")
                .setDefaultEmptyClickViewText("再试一次")
                .setDefaultEmptyClickViewTextColor(getResources().getColor(R.color.colorPrimary))
                .setDefaultEmptyClickViewVisible(true)
                .setDefaultErrorText("哎呀，出错了")
                .setDefaultErrorClickViewText("点击重新刷新")
                .setDefaultErrorClickViewTextColor(getResources().getColor(R.color.colorPrimary))
                .setDefaultErrorClickViewVisible(true)
                .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.tran_black))

                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retries reload with false and are skipped while no presenter is set.
                        if (mPresenter != null) mPresenter.loadData(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        if (mPresenter != null) mPresenter.loadData(false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                })
                .build();

    }

    @Override
    public void finishRefresh(boolean isSuccess, boolean noMoreData) {
        // The refresh animation ends after a 300 ms delay, passing on success and whether more
        // data remains.
        mRefreshLayout.finishRefresh(300, isSuccess, noMoreData);
    }

    @Override
    public void showLoadStatus() {
        statusLayoutManager.showLoadingLayout();
    }

    @Override
    public void showContentStatus() {
        statusLayoutManager.showSuccessLayout();
    }

    @Override
    public void showErrorStatus(ApiException e) {
        statusLayoutManager.showErrorLayout();
    }

    @Override
    public void showEmptyStatus() {
        statusLayoutManager.showEmptyLayout();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mPresenter.loadData(true);
    }
}
