/*
 * On ON_CREATE, fetches the news banners and passes their list, possibly null, to the view,
 * through a subscription tied to bindLifecycle() and registered with addDispose.
 */
package com.jalvazo.yuhui.mvp.news.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BasePresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.mvp.news.contract.NewsContract

class NewsPresenter(model: NewsContract.Model, rootView: NewsContract.View) :
    BasePresenter<NewsContract.Model, NewsContract.View>(model, rootView) {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        addDispose(mModel.get_banner()
            .runCommonSubscriber(bindLifecycle(),{
                mRootView.showBanner(it.list)
            }))
    }
}
