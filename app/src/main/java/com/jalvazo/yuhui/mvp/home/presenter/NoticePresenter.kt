/*
 * Loads the notice list page by page and clears notices. Each response adds to dataSize, which is
 * passed with the server's count to RefreshUtils.setData. clearMsg reports success only through
 * showDelSucc.
 */
package com.jalvazo.yuhui.mvp.home.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.home.NoticeBean
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.home.contract.NoticeContract
import com.jalvazo.yuhui.util.RefreshUtils

class NoticePresenter(model: NoticeContract.Model, rootView: NoticeContract.View<NoticeBean>) :
    BaseListPresenter<NoticeContract.Model, NoticeContract.View<NoticeBean>>(model, rootView) {

    /**
     * Runs the first load, with neither refresh nor load-more set, once the observed lifecycle
     * reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false, false)
    }

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (page == 0) {
            page = 1
        }
        val observable = mModel.get_message(page)
        addDispose(observable.runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            // A null list adds 0. For example, a first page of 10 items with count 25 leaves
            // dataSize at 10.
            dataSize += it.list?.size ?: 0
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, it.count)
        })
    }

    fun clearMsg() {
        val observable = mModel.clear_message(0, 0)
        // The error lambda is empty, so a failed clear produces no view callback here.
        observable.runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true, {

        }) {
            mRootView.showDelSucc()
        }
    }

}
