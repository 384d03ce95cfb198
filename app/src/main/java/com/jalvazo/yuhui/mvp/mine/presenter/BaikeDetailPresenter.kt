/*
 * Fetches one detail record by id when the view is created and shows it, switching the view to its
 * content state before passing the data.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.BaikeDetailContract

/**
 * Describe：百科详情页
 */
class BaikeDetailPresenter(model: BaikeDetailContract.Model, rootView: BaikeDetailContract.View, var id: Int?) :
    BaseStatusPresenter<BaikeDetailContract.Model, BaikeDetailContract.View>(model, rootView) {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        //请求详情数据
        loadData(false)
    }

    /**
     * id may be null and is read at each call, so setting it first changes what the next load
     * requests.
     */
    override fun loadData(isRefresh: Boolean) {
        val observable = mModel.apiSWikiShow(id = id)
        addDispose(observable.runStatusSubscriber(mRootView, isRefresh, success = {
            mRootView.showContentStatus()
            mRootView.showDetailData(it)
        }))
    }

}
