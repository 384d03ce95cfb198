/*
 * Loads the assessment list for the given type, one page of pageSize rows per request, and passes
 * each page to RefreshUtils.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MyTestListContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：我的测评列表，type 1 线上 2 线下
 */
class MyTestListPresenter(
    model: MyTestListContract.Model,
    rootView: MyTestListContract.View<MyTestBean>,
    var type: Int
) : BaseListPresenter<MyTestListContract.Model, MyTestListContract.View<MyTestBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Page 0 becomes 1 before the first request. type is read at each call, so changing it
        // affects the next load.
        if (page == 0) page = 1
        // The endpoint answers a bare list, so the page size decides whether more can follow.
        addDispose(mModel.exam_list_down(type, page, pageSize).runListSubscriber(mRootView, isRefresh, isLoadMore, success = {
            RefreshUtils.setData(mRootView, isRefresh, it, isLoadMore, pageSize)
        }))
    }
}
