/*
 * Loads the list of PK types from the model when the owning lifecycle is created. On each load it
 * decides whether the view shows an empty state or the fetched items.
 */
package com.jalvazo.yuhui.mvp.pkstudy.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseContract

class PkCoursePresenter(model: PkCourseContract.Model, rootView: PkCourseContract.View<PkTypeBean>): BaseListPresenter<PkCourseContract.Model, PkCourseContract.View<PkTypeBean>>(model, rootView) {
    /**
     * Runs on the ON_CREATE event, provided the presenter is registered as a lifecycle observer.
     * Passing false, false selects the first-load branch.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false, false)
    }

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // The callback receives the fetched list as it. Refresh and first load handle it the same
        // way: an empty list shows the empty status, and a non-empty one is passed to
        // showRefreshData before the content status is shown.
        mModel.pk_type_list().runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            if (isRefresh){
                if (it.isEmpty()){
                    mRootView.showEmptyStatus()
                }else{
                    mRootView.showRefreshData(it)
                    mRootView.showContentStatus()
                }
            }else if (isLoadMore){

            }else{
                if (it.isEmpty()){
                    mRootView.showEmptyStatus()
                }else{
                    mRootView.showRefreshData(it)
                    mRootView.showContentStatus()
                }
            }

        }
    }
}
