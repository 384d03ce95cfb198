/*
 * Routes one page of list results to an IListView. On a refresh or first load, it either shows the
 * empty state or replaces the data and shows content. On a load-more, it appends the page and
 * closes the footer, passing a flag for whether paging has ended. The two overloads differ in how
 * they detect the end: a page shorter than pageSize, or dataSize equal to total.
 */
package com.jalvazo.yuhui.util

import com.jalvazo.yuhui.base.mvp.IListView

object RefreshUtils {

    /**
     * The refresh branch and the final else branch behave identically; only load-more differs.
     */
    fun setData(
        mRootView: IListView<*>,
        isRefresh: Boolean,
        it: List<*>,
        isLoadMore: Boolean,
        pageSize: Int
    ) {
        if (isRefresh) {
            if (it.isEmpty()) {
                mRootView.showEmptyStatus()
            } else {
                // The cast to List<Nothing> satisfies the star-projected IListView<*> parameter.
                // It is unchecked, so element types are not verified.
                mRootView.showRefreshData(it as List<Nothing>)
                mRootView.showContentStatus()
            }

        } else if (isLoadMore) {
            mRootView.showLoadMoreData(it as List<Nothing>)
            // The second argument is true when the page came back short. With pageSize 10, a page
            // of 10 gives (true, false), while 7 or 0 items give (true, true).
            if (it.isNotEmpty() && it.size >= pageSize) {
                mRootView.finishLoadMore(true, false)
            } else {
                mRootView.finishLoadMore(true, true)
            }

        } else {
            if (it.isEmpty()) {
                mRootView.showEmptyStatus()
            } else {
                mRootView.showRefreshData(it as List<Nothing>)
                mRootView.showContentStatus()
            }
        }

    }

    fun setData(
        mRootView: IListView<*>,
        isRefresh: Boolean,
        isLoadMore: Boolean,
        it: List<*>?,
        dataSize: Int,
        total: Int
    ) {
        if (isRefresh) {
            if (it.isNullOrEmpty()) {
                mRootView.showEmptyStatus()
            } else {
                mRootView.showRefreshData(it as List<Nothing>)
                mRootView.showContentStatus()
            }

        } else if (isLoadMore) {

            // A null list is passed through as is, because this branch does no null or empty
            // check.
            mRootView.showLoadMoreData(it as List<Nothing>?)
            // Paging ends only on exact equality. With total 45, dataSize 45 gives (true, true),
            // while 40 gives (true, false).
            if (dataSize == total) {
                mRootView.finishLoadMore(true, true)
            } else {
                mRootView.finishLoadMore(true, false)
            }


        } else {
            if (it.isNullOrEmpty()) {
                mRootView.showEmptyStatus()
            } else {
                mRootView.showRefreshData(it as List<Nothing>)
                mRootView.showContentStatus()
            }
        }

    }
}
