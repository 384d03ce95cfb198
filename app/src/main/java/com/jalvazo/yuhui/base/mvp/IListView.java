/*
 * List-view contract adding callbacks for refreshed data, appended data and the end of a
 * load-more.
 */
package com.jalvazo.yuhui.base.mvp;

import java.util.List;

public interface IListView<T> extends IStatusView {
    void showRefreshData(List<T> data);
    void showLoadMoreData(List<T> data);
    void finishLoadMore(boolean success, boolean hasMore);
}
