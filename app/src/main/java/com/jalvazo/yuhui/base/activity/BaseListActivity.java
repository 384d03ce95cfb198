/*
 * Builds a pull-to-refresh list screen on top of BaseActivity. initView finds the refresh layout,
 * the RecyclerView and an optional content area, wraps them in a status layout, asks the subclass
 * for its adapter and custom RecyclerView setup, then installs a layout manager chosen by
 * mListType. Refresh and load-more gestures are forwarded to the presenter's superLoadData with
 * flags saying which one happened. The presenter reports back through the IListView methods to
 * switch status pages, replace or append adapter data, and stop the refresh animations. Layout
 * type, orientation and span count are read only once, inside initView.
 */
package com.jalvazo.yuhui.base.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.base.mvp.BaseListPresenter;
import com.jalvazo.yuhui.base.mvp.IListView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fdy.common.http.exception.ApiException;
import com.fdy.common.view.status.OnStatusChildClickListener;
import com.fdy.common.view.status.StatusLayoutManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * list列表
 */
public abstract class BaseListActivity<P extends BaseListPresenter, A extends BaseQuickAdapter, T>
        extends BaseActivity<P>
        implements IListView<T>, OnRefreshLoadMoreListener {
    /**
     * Read only by chooseListType, which is called only from initView; changing it afterwards does
     * not reconfigure the RecyclerView.
     */
    private int mListType = LINEAR_LAYOUT_MANAGER;
    private boolean mIsVertical = true;
    /**
     * Column count (or row count when horizontal) for grid and staggered layouts; the linear
     * layout ignores it.
     */
    private int mSpanCount = 1;
    //适配器
    public A mAdapter;
    //如果不设置：就是默认的布局
    private int layoutResId = -1;

    //是否允许上拉加载更多
    protected boolean isLoadMore = false;
    private boolean isRefresh = false;
    //状态页
    protected StatusLayoutManager statusLayoutManager;

    //LinearLayoutManager
    protected static final int LINEAR_LAYOUT_MANAGER = 0;
    //GridLayoutManager
    protected static final int GRID_LAYOUT_MANAGER = 1;
    //StaggeredGridLayoutManager
    protected static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    //RecyclerView
    protected RecyclerView mRecyclerView;
    //SmartRefreshLayout
    protected SmartRefreshLayout mRefreshLayout;
    //内容区
    protected FrameLayout mContentLayout;

    /**
     * chooseListType and setAdapter use mRecyclerView without a null check, so the layout must
     * contain a view with id recycleView.
     */
    @Override
    protected void initView(Bundle bundle) {
        //实例化RecyclerView
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView)findViewById(R.id.recycleView);

        mContentLayout = findViewById(R.id.content_layout);

        // Runs before the adapter exists because it needs only the views found above.
        setupStatusLayoutManager();

        // initAdapter must assign mAdapter; the null check below throws otherwise.
        initAdapter();

        initRecyclerViewSetting(); //RecyclerView的自定义设置

        //点不同的布局给RecyclerView 设置布局管理器
        chooseListType(mListType, mIsVertical);

        // 适配器须在initAdapter中实例化
        if (this.mAdapter == null) {
            throw new RuntimeException("adapter is null!");
        }
        //给RecyclerView设置适配器
        mRecyclerView.setAdapter(mAdapter);

        // The refresh layout is optional here; without it, no gesture reaches onRefresh or
        // onLoadMore.
        if (mRefreshLayout != null) {
            mRefreshLayout.setOnRefreshLoadMoreListener(this);
        }
    }

    /**
     * 设置布局管理器
     *
     * @param listType 布局
     * @param vertical true 是垂直 ， false 是水平
     */
    protected void setListType(int listType, boolean vertical) {
        // Only stores the choice, so call it in getBundleExtras, initAdapter or
        // initRecyclerViewSetting, which all run before chooseListType reads these fields.
        this.mListType = listType;
        this.mIsVertical = vertical;
    }

    /**
     * Must be called after initView has found mRefreshLayout, since it is used here without a null
     * check.
     */
    protected void openLoadMore() {
        isLoadMore = true;
        if (isLoadMore) {
            mRefreshLayout.setEnableLoadMore(true);
        }
    }

    /**
     * Has the same precondition as openLoadMore: mRefreshLayout must already be found in the
     * layout.
     */
    protected void openRefresh() {
        isRefresh = true;
        if (isRefresh) {
            mRefreshLayout.setEnableRefresh(true);
        }
    }

    /**
     * 设置列数
     *
     * @param spanCount  int 列数
     */
    protected void setSpanCount(int spanCount) {
        // Zero or negative counts are ignored and the previous value stays, 1 by default; for
        // example, setSpanCount(0) leaves a grid at one column.
        if (spanCount > 0) {
            this.mSpanCount = spanCount;
        }
    }

    /**
     * 根据不同的布局选择不同的显示
     *
     * @param listType   布局
     * @param isVertical true 是垂直 ， false 是水平
     */
    private void chooseListType(int listType, boolean isVertical) {
        // For example, GRID_LAYOUT_MANAGER with vertical true and a span count of 3 gives a
        // vertical grid of three columns; any unknown type falls back to the same linear list as
        // LINEAR_LAYOUT_MANAGER.
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER:
                //实例化布局管理
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                //设置显示方向,默认垂直显示
                linearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                //给RecyclerView设置布局管理
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            case GRID_LAYOUT_MANAGER:
                //实例化布局管理
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mSpanCount);
                //设置显示方向,默认垂直显示
                gridLayoutManager.setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                //给RecyclerView设置布局管理
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case STAGGERED_GRID_LAYOUT_MANAGER:

                // 实例化布局管理
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
            default:
                // 实例化布局管理
                LinearLayoutManager defaultLayoutManager = new LinearLayoutManager(this);

                defaultLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                // 给RecyclerView设置布局管理器
                mRecyclerView.setLayoutManager(defaultLayoutManager);
                break;
        }
    }


    /**
     * 初始化适配器
     */
    protected abstract void initAdapter();

    /**
     * RecyclerView的自定义设置
     */
    protected abstract void initRecyclerViewSetting();

    /**
     * 初始化状态页管理器
     */
    protected void setupStatusLayoutManager() {
        // Picks the host in priority order: content_layout, then the RecyclerView, then the
        // refresh layout; if all three are missing, the builder receives null.
        ViewGroup parentView = mContentLayout != null ? mContentLayout : mRecyclerView != null ? mRecyclerView : mRefreshLayout;

        // Texts and colours come from fixed strings and app colour resources; both the empty page
        // and the error page show a retry button.
        statusLayoutManager = new StatusLayoutManager.Builder(parentView)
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
                        // Both retry buttons reload with both flags false, so the request counts
                        // as neither a pull-to-refresh, which onRefresh flags with the first
                        // argument, nor a load-more, which onLoadMore flags with the second.
                        if (mPresenter != null)
                            mPresenter.superLoadData(false, false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        if (mPresenter != null)
                            mPresenter.superLoadData(false, false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {

                    }
                }).build();
    }

    @Override
    public void showLoadStatus() {
        // statusLayoutManager is created in initView, so these status callbacks must not arrive
        // before it runs.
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
    public void finishRefresh(boolean isRefresh, boolean isNoMoreData) {
        // Ends the animation after a 300 ms delay, passing on the presenter's success and
        // no-more-data flags unchanged.
        mRefreshLayout.finishRefresh(300, isRefresh, isNoMoreData);
    }

    @Override
    public void finishLoadMore(boolean isLoadMore, boolean isNoMoreData) {
        mRefreshLayout.finishLoadMore(300, isLoadMore, isNoMoreData);
    }

    @Override
    public void showRefreshData(List<T> data) {
        // Replaces the whole adapter list; unlike showLoadMoreData, a null list is not filtered
        // out here.
        mAdapter.setNewData(data);
    }

    @Override
    public void showLoadMoreData(List<T> data) {
        // A null page is ignored so the existing rows stay; a non-null page is appended after
        // them.
        if (data != null) {
            mAdapter.addData(data);
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mPresenter must be assigned before the user can pull; unlike the retry buttons, these
        // calls have no null check.
        mPresenter.superLoadData(false, true);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mPresenter.superLoadData(true, false);
    }
}
