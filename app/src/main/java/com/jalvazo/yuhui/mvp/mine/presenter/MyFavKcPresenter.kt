/*
 * Pages through favourited speech courses. Each response adds its row count to the running
 * dataSize, and RefreshUtils receives those rows, the running dataSize and the server's total. A
 * null data counts as zero rows.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.KcBean
import com.jalvazo.yuhui.bean.mine.MyFavItemDataBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：收藏的口才课（旧接口，分页数据在 data，总数在 total）
 */
class MyFavKcPresenter(model: MyFavContract.Model, rootView: MyFavContract.View<MyFavItemDataBean<KcBean>>) :
    BaseListPresenter<MyFavContract.Model, MyFavContract.View<MyFavItemDataBean<KcBean>>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Guards the first call: a page of 0 becomes 1 before the request.
        if (page == 0) page = 1
        addDispose(mModel.my_fav_kc(page).runListSubscriber(mRootView, isRefresh, isLoadMore, success = {
            dataSize += it.data?.size ?: 0
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.data, dataSize, it.total)
        }))
    }
}
