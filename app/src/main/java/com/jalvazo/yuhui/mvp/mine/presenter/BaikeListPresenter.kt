/*
 * Loads pages of a list filtered by class_id, adds each page's size to the running dataSize, and
 * passes the page with the server's count to RefreshUtils.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.BaikeListBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.BaikeListContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：百科列表
 */
class BaikeListPresenter(model: BaikeListContract.Model, rootView: BaikeListContract.View<BaikeListBean>, var class_id: Int) :
    BaseListPresenter<BaikeListContract.Model, BaikeListContract.View<BaikeListBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Pages start at 1, so a page of 0 becomes 1.
        if (page == 0) page = 1
        // class_id is read at each call, so changing it affects later pages.
        val observable = mModel.apiSWiki(page = page, class_id = class_id)
        addDispose(observable.runListSubscriber(mRootView, isRefresh, isLoadMore, success = { list ->
            dataSize += list.list!!.size
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, list.list!!, dataSize, list.count)
        }))
    }

}
