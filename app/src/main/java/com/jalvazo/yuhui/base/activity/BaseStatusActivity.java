/*
 * Gives single-page screens a status layout with loading, content, empty and error pages, plus
 * optional pull-to-refresh, on top of BaseActivity. initView builds the status manager around
 * content_layout or the refresh layout, hooks up refresh gestures, then hands off to the
 * subclass's _initView. A pull-to-refresh calls the presenter's loadData with true, while the
 * retry buttons pass false. The presenter answers through the IStatusView methods to switch pages
 * and end the refresh animation.
 */
package com.jalvazo.yuhui.base.activity;

import android.os.Bundle;
import android.view.View;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter;
import com.jalvazo.yuhui.base.mvp.IStatusView;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.view.status.OnStatusChildClickListener;
import com.fdy.common.view.status.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public abstract class BaseStatusActivity<P extends BaseStatusPresenter>
        extends BaseActivity<P> implements IStatusView, OnRefreshListener {
    //状态页
    protected StatusLayoutManager statusLayoutManager;
    //SmartRefreshLayout
    protected SmartRefreshLayout mRefreshLayout;
    //内容区
    private View mContentLayout;

    //是否允许刷新
    private boolean isRefresh;


    @Override
    protected void initView(Bundle savedInstanceState) {
        // Also looked up inside setupStatusLayoutManager, so mRefreshLayout is set here even if a
        // subclass overrides that method.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);

        setupStatusLayoutManager();
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshListener(this);
        }
        // _initView runs after the status manager exists, so subclasses may switch status pages
        // from it.
        _initView();
    }

    protected abstract void _initView();

    /**
     * Unlike the list variant, this tolerates a layout without refreshLayout and then does
     * nothing.
     */
    protected void openRefresh() {
        this.isRefresh = true;
        if (isRefresh) {
            if (mRefreshLayout != null)
                mRefreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * 初始化状态页管理器
     */
    protected void setupStatusLayoutManager() {
        mContentLayout = findViewById(R.id.content_layout);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        // If neither content_layout nor refreshLayout exists, the builder is given null.
        statusLayoutManager = new StatusLayoutManager.Builder(mContentLayout != null ? mContentLayout : mRefreshLayout)
                .setDefaultEmptyText("\u6682\u65e0\u6570\u636e")
                .setDefaultEmptyClickViewText("\u518d\u8bd5\u4e00\u6b21")
                .setDefaultEmptyClickViewTextColor(getResources().getColor(R.color.colorPrimary))
                .setDefaultEmptyClickViewVisible(true)
                .setDefaultErrorText("\u54ce\u5440\uff0c\u51fa\u9519\u4e86")
                .setDefaultErrorClickViewText("\u70b9\u51fb\u91cd\u65b0\u5237\u65b0")
                .setDefaultErrorClickViewTextColor(getResources().getColor(R.color.colorPrimary))
                .setDefaultErrorClickViewVisible(true)
                .setDefaultLayoutsBackgroundColor(getResources().getColor(R.color.tran_black))
                .setOnStatusChildClickListener(new OnStatusChildClickListener() {
                    @Override
                    public void onEmptyChildClick(View view) {
                        // Retry buttons pass false, while onRefresh passes true, so the presenter
                        // can tell a retry from a pull-to-refresh.
                        if (mPresenter != null)
                            mPresenter.loadData(false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        if (mPresenter != null)
                            mPresenter.loadData(false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    @Override
    public void finishRefresh(boolean isRefresh, boolean isNoMoreData) {
        // Skipped when the layout has no refreshLayout.
        if (mRefreshLayout != null) {
            mRefreshLayout.finishRefresh(300, isRefresh, isNoMoreData);
        }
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
        // The exception's details are not used; every error shows the same default error page.
        statusLayoutManager.showErrorLayout();
    }

    @Override
    public void showEmptyStatus() {
        statusLayoutManager.showEmptyLayout();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // mPresenter must be assigned before a refresh gesture arrives; unlike the retry buttons,
        // no null check guards this call.
        mPresenter.loadData(true);
    }
}
