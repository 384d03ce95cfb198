/*
 * When the observed lifecycle reaches ON_CREATE, loads the detail for id through the model's
 * apiSOpenShow call and queries its collection state. The detail request goes through
 * runStatusSubscriber with the view and the refresh flag. The collection check and the coll action
 * use runCommonSubscriber with only a success lambda, and every Disposable is passed to
 * addDispose.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailPublicContract

class CourseDetailPublicPresenter
constructor(
    model: CourseDetailPublicContract.Model?,
    rootView: CourseDetailPublicContract.View?,
    var id: Int?
) :
    BaseStatusPresenter<CourseDetailPublicContract.Model, CourseDetailPublicContract.View>(
        model,
        rootView
    ) {


    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
        // The type value here is 8, unlike the 6 used in CourseDetailKcPresenter; a null id gives
        // a null target_id.
        isColl(8, id?.toString())
    }

    override fun loadData(isRefresh: Boolean) {
        mModel!!.apiSOpenShow(id)
            .runStatusSubscriber(mRootView, isRefresh) {
                // The content status is set before the data reaches the view.
                mRootView.showContentStatus()
                mRootView.showDetailData(it)
            }.let { addDispose(it) }
    }

    fun isColl(type: Int?, target_id: String?) {
        mModel!!.isColl(type, target_id)
            .runCommonSubscriber {
                mRootView.showIsColl(it)
            }.let { addDispose(it) }
    }

    fun coll(type: Int?, target_id: String?) {
        mModel!!.coll(type, target_id)
            .runCommonSubscriber {
                mRootView.showCollSucc()
            }.let { addDispose(it) }
    }


}
