/*
 * Adds paging state to a presenter for list views. superLoadData either advances page or resets
 * page and dataSize, then calls the subclass's loadData with the same two flags.
 */
package com.jalvazo.yuhui.base.mvp;

import com.fdy.common.mvp.IModel;

public abstract class BaseListPresenter<M extends IModel, V extends IListView> extends BasePresenter<M, V>{

    //当前页码
    protected int page = 0;
    //每页数量
    protected int pageSize = 20;
    //当前数据数量
    protected int dataSize = 0;

    public BaseListPresenter(M model, V rootView) {
        super(model, rootView);
    }

    /**
     * 加载数据：加载更多时页码加一，否则重置页码和数据数量
     * @param pullToRefresh
     * @param loadMore
     */
    public void superLoadData(boolean pullToRefresh, boolean loadMore){
        // Starting from a reset (page 0), the first load-more requests page 1. Any other load
        // rewinds page and dataSize to 0 before fetching.
        if(loadMore) {
            page++;
        } else {
            page = 0;
            dataSize = 0;
        }
        loadData(pullToRefresh, loadMore);
    }

    protected abstract void loadData(boolean pullToRefresh, boolean loadMore);

}
