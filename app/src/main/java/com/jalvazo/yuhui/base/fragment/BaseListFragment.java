/*
 * Adds a RecyclerView list with status layouts and pull-to-refresh and load-more on top of the
 * base setup chain, all wired in initView. Subclasses create the adapter in initAdapter and may
 * call setListType, setSpanCount, openRefresh or openLoadMore in initRecyclerViewSetting, which
 * runs before the layout manager is chosen. Gestures and retry taps go to the presenter's
 * superLoadData with two flags: (true, false) for a refresh, (false, true) for load-more and
 * (false, false) for a retry. The presenter answers through the IListView callbacks, which replace
 * or append adapter data, switch status layouts and end the refresh animations.
 */
package com.jalvazo.yuhui.base.fragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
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
 * References {@link BaseFragment}<br/>
 * 列表+状态布局+下拉刷新+上拉加载
 * 默认仅适配一种类型的条目布局
 */
public abstract class BaseListFragment<P extends BaseListPresenter, A extends BaseQuickAdapter, T>
        extends BaseFragment<P>
        implements IListView<T>,
        OnRefreshLoadMoreListener {

    /**
     * RecyclerView类型
     */
    protected static final int LINEAR_LAYOUT_MANAGER = 0;
    /**
     * These type values are matched in chooseListType; any other value falls back to a linear
     * list.
     */
    protected static final int GRID_LAYOUT_MANAGER = 1;
    protected static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    /**
     * 设置RecyclerView列表类型,默认为线性列表(LinearLayoutManager)
     */
    private int mListType = LINEAR_LAYOUT_MANAGER;

    /**
     * 设置是否垂直模式,默认为垂直模式
     */
    private boolean mIsVertical = true;

    /**
     * 设置列表类型为GridLayoutManager时的Span宽度，默认为1
     */
    private int mSpanCount = 1;

    /**
     * 默认RecyclerView列表Item布局。
     */
    private int layoutResId = -1;


    /**
     * Must be assigned by initAdapter; initView throws a RuntimeException if it is still null.
     */
    public A mAdapter;
    protected FrameLayout mContentLayout;
    protected RecyclerView mRecyclerView;
    protected SmartRefreshLayout mRefreshLayout;
    protected StatusLayoutManager statusLayoutManager;


    /**
     * 是否开启上拉加载
     */
    protected boolean isLoadMore = false;

    /**
     * 是否开启下拉刷新
     */
    protected boolean isRefresh = false;


    @Override
    protected void initView(@Nullable Bundle savedInstanceState) {
        // These lookups must come before setupStatusLayoutManager, which chooses its container
        // from them.
        this.mRefreshLayout = (SmartRefreshLayout)mRootView.findViewById(R.id.refreshLayout);
        this.mRecyclerView = (RecyclerView)mRootView.findViewById(R.id.recyclerView);
        mContentLayout = (FrameLayout)mRootView.findViewById(R.id.content_layout);


        setupStatusLayoutManager();
        initAdapter();
        // initRecyclerViewSetting runs before chooseListType, so setListType and setSpanCount
        // calls made there decide the layout manager; calls made after initView do not rebuild it.
        initRecyclerViewSetting();
        chooseListType(mListType, mIsVertical);

        if (this.mAdapter != null){
            mRecyclerView.setAdapter(mAdapter);
        }else {
            throw new RuntimeException("adapter is null!");
        }

        // The fragment itself receives both gestures and forwards them in onRefresh and
        // onLoadMore.
        this.mRefreshLayout.setOnRefreshLoadMoreListener(this);
    }


    protected abstract void initAdapter();

    protected abstract void initRecyclerViewSetting();

    /**
     * 设置初始布局方式
     * @param listType
     * @param isVertical
     */
    protected void setListType(int listType ,boolean isVertical){
        this.mListType = listType;
        this.mIsVertical = isVertical;
    }

    /**
     * 添加上拉加载
     */
    protected void openLoadMore() {
        // Uses mRefreshLayout, so call this from initRecyclerViewSetting or later, after initView
        // has found the views.
        isLoadMore = true;
        if (isLoadMore) mRefreshLayout.setEnableLoadMore(true);
    }

    /**
     * 添加下拉刷新
     */
    protected void openRefresh() {
        isRefresh = true;
        if (isRefresh) mRefreshLayout.setEnableRefresh(true);
    }

    /**
     * 设置列表类型为GridLayoutManager时的Span宽度
     */
    protected void setSpanCount(int spanCount){
        // Values of zero or less are ignored, so setSpanCount(0) keeps the current count (1 by
        // default); the count is used only by the grid and staggered types.
        if (spanCount > 0){
            this.mSpanCount = spanCount;
        }
    }


    /**
     * 选择RecyclerView类型
     */
    private void chooseListType(int listType, boolean isVertical) {
        // Every branch applies the same orientation flag; an unknown type such as 5 reaches
        // default and gets a linear list.
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity);
                linearLayoutManager.setOrientation(isVertical ? OrientationHelper.VERTICAL : OrientationHelper.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            case GRID_LAYOUT_MANAGER:
                // With the default span of 1 a vertical grid shows one item per row, just like a
                // linear list.
                GridLayoutManager gridLayoutManager = new GridLayoutManager(mActivity, mSpanCount);
                gridLayoutManager.setOrientation(isVertical ? OrientationHelper.VERTICAL : OrientationHelper.HORIZONTAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case STAGGERED_GRID_LAYOUT_MANAGER:
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? OrientationHelper.VERTICAL : OrientationHelper.HORIZONTAL);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
            default:
                LinearLayoutManager llm = new LinearLayoutManager(mActivity);
                llm.setOrientation(isVertical ? OrientationHelper.VERTICAL : OrientationHelper.HORIZONTAL);
                mRecyclerView.setLayoutManager(llm);
        }
    }

    /**
     * 初始化状态布局
     */
    protected void setupStatusLayoutManager() {
        ViewGroup contentLayout;
        // The status layouts wrap the first of content_layout, recyclerView or refreshLayout that
        // the layout contains.
        if (mContentLayout != null){
            contentLayout = mContentLayout;
        }else {
            if (mRecyclerView != null){
                contentLayout = mRecyclerView;
            }else {
                contentLayout = mRefreshLayout;
            }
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
                        // Retry from the empty or error view reloads with both flags false and is
                        // skipped while no presenter is set.
                        if (mPresenter != null) mPresenter.superLoadData(false, false);
                    }

                    @Override
                    public void onErrorChildClick(View view) {
                        if (mPresenter != null) mPresenter.superLoadData(false, false);
                    }

                    @Override
                    public void onCustomerChildClick(View view) {
                    }
                })
                .build();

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
    public void finishRefresh(boolean isSuccess, boolean noMoreData) {
        // SmartRefreshLayout ends the animation after a 300 ms delay, passing on success and
        // whether more data remains.
        mRefreshLayout.finishRefresh(300, isSuccess, noMoreData);
    }

    @Override
    public void finishLoadMore(boolean isSuccess, boolean noMoreData) {
        mRefreshLayout.finishLoadMore(300, isSuccess, noMoreData);
    }

    @Override
    public void showRefreshData(List<T> list) {
        // A refresh replaces the adapter contents with the new page.
        mAdapter.setNewData(list);
    }

    @Override
    public void showLoadMoreData(List<T> list) {
        // Load-more appends to the current items; a null page leaves the list unchanged.
        if (list != null) mAdapter.addData(list);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mPresenter.superLoadData(false, true);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Pull-down asks for fresh data with the first flag set and load-more off.
        mPresenter.superLoadData(true, false);
    }


}
