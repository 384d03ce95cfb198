/*
 * Loads paged QuestionBean lists for the view, and the ON_CREATE hook starts the first load.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.common.QuestionBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.ext.setRefreshData
import com.jalvazo.yuhui.mvp.mine.contract.QuestionContract

class QuestionPresenter(model: QuestionContract.Model?, rootView: QuestionContract.View<QuestionBean>?) :
    BaseListPresenter<QuestionContract.Model, QuestionContract.View<QuestionBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // page and pageSize come from BaseListPresenter, and the block hands the response list and
        // both flags to setRefreshData.
        addDispose(mModel.get_problem(1, page, pageSize)
            .runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
                mRootView.setRefreshData(isRefresh, it.list, isLoadMore, pageSize)
            })
    }

    /**
     * Fires when the observed lifecycle reaches ON_CREATE and loads with both flags false.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false, false)
    }

}
