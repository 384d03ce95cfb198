/*
 * Pages through the news list. Each load requests the current page and adds the returned item
 * count to the running dataSize. It then passes the items, that total and the server's count to
 * RefreshUtils.setData, which updates the list view.
 */
package com.jalvazo.yuhui.mvp.news.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.news.NewsListBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.news.contract.NewsListContract
import com.jalvazo.yuhui.util.RefreshUtils

class NewsListPresenter(
    model: NewsListContract.Model,
    rootView: NewsListContract.View<NewsListBean>,
    val extras_type:Int
) :
    BaseListPresenter<NewsListContract.Model, NewsListContract.View<NewsListBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // The news API counts pages from 1
        if (page == 0){
            page = 1
        }
        addDispose(mModel.apiSArticale(page).runListSubscriber(mRootView, isRefresh, isLoadMore,
            {
                // A null list adds 0; for example, pages of 10 and then 7 items give dataSize 17,
                // which is passed along with it.count.
                dataSize += it.list?.size?:0
                RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, it.count)
            }))
    }
}
