/*
 * Loads favourited activities one page at a time. Each response adds its row count to the running
 * dataSize, and RefreshUtils receives the rows, that running total and the server's count. A null
 * list counts as zero rows.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.FavStage
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：收藏的活动
 */
class MyFavHdPresenter(model: MyFavContract.Model, rootView: MyFavContract.View<FavStage>) :
    BaseListPresenter<MyFavContract.Model, MyFavContract.View<FavStage>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A page of 0 is treated as unset and becomes 1, the first page requested.
        if (page == 0) page = 1
        addDispose(mModel.favHuodong(page).runListSubscriber(mRootView, isRefresh, isLoadMore, success = {
            dataSize += it.list?.size ?: 0
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, it.count)
        }))
    }
}
