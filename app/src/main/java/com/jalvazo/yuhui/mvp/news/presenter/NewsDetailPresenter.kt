/*
 * Loads one article's detail when the observed lifecycle reaches ON_CREATE and hands it to the
 * view. Each load runs through runStatusSubscriber with the refresh flag and is registered with
 * addDispose. On success, the view switches to its content status before the data is shown.
 */
package com.jalvazo.yuhui.mvp.news.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.news.contract.NewsDetaiContract

/**
 * Because id is a var, a later loadData call fetches whichever id is set at that moment.
 */
class NewsDetailPresenter(model: NewsDetaiContract.Model, rootView: NewsDetaiContract.View, var id: Int?) :
    BaseStatusPresenter<NewsDetaiContract.Model, NewsDetaiContract.View>(model, rootView) {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
    }

    override fun loadData(isRefresh: Boolean) {
        addDispose(mModel.apiSArticaleShow(id).runStatusSubscriber(mRootView,
            isRefresh,{
                mRootView.showContentStatus()
                mRootView.showDetailData(it)
            }))
    }
}
