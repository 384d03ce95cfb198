/*
 * Drives a record detail screen. When the observed lifecycle reaches ON_CREATE, it asks the model
 * for the collection state of the constructor id and shows the content status. It also exposes
 * calls to save learning progress, to query collection state and to call mModel.coll. Each call's
 * subscription is registered through addDispose.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.mvp.course.contract.RecordDetailContract

class RecordDetailPresenter(model: RecordDetailContract.Model, rootView: RecordDetailContract.View,var id:String?) :
    BaseStatusPresenter<RecordDetailContract.Model, RecordDetailContract.View>(model, rootView) {

    override fun loadData(isRefresh: Boolean) {
    }


    /**
     * Runs on the ON_CREATE event and checks type 10 against the constructor id, so id must be set
     * before the owner is created.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
        isColl(10,id)
        mRootView.showContentStatus()
    }

    public fun saveLearningProgress(id:String?,menu_id:String?){
        // The success handler is empty, so the view is never told that saving the progress
        // succeeded.
        addDispose(runCommonSubscriber(mModel.apiSaveLearningProgress(id,menu_id),{
        }))
    }
    public fun isColl(type:Int?,target_id:String?){
        addDispose(runCommonSubscriber(mModel.isColl(type,target_id),{mRootView.showIsColl(it)}))
    }
    public fun coll(type:Int?,target_id:String?){
        // The response value is ignored; a success only triggers showCollSucc.
        addDispose(runCommonSubscriber(mModel.coll(type,target_id),{mRootView.showCollSucc()}))
    }
}
