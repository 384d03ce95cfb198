/*
 * Loads paged order records from get_order_list and hands each page to RefreshUtils, together with
 * the running dataSize and the server's count.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.ConvertNotes
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.ConvertNotesContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 *@Describe：兑换列表
 */
class ConvertNotesPresenter(model: ConvertNotesContract.Model, rootView: ConvertNotesContract.View<ConvertNotes>) :
    BaseListPresenter<ConvertNotesContract.Model, ConvertNotesContract.View<ConvertNotes>>(model, rootView) {

    /**
     * This handler starts no request, so loading begins with a loadData call.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {}

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (page == 0) page = 1
        // Unlike the other list presenters here, this one sends the page length pageSize along
        // with page.
        val observable = mModel.get_order_list(page = page, size = pageSize)
        addDispose(observable.runListSubscriber(mRootView, isRefresh, isLoadMore, success = {
            dataSize += it.list!!.size
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list!!, dataSize, it.count)
        }))
    }

}
