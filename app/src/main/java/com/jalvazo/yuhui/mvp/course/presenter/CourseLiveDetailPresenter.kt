/*
 * Shows a live course's detail for the c_id and curriculum_type fixed at construction and manages
 * that course's favorite state. On ON_CREATE the detail load starts, and for a logged-in user the
 * favorite check starts right after it, with neither waiting on the other. fav and unfav reuse the
 * stored c_id and run through a dialog subscriber bound to the current activity. They call favSucc
 * or unfavSucc only from the success callback, and all requests are registered through addDispose.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailContract.Model
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailContract.View

class CourseLiveDetailPresenter(
    model: Model,
    rootView: View,
    var c_id: Int,
    var curriculum_type: Int
) : BaseStatusPresenter<Model, View>(model, rootView) {
    override fun loadData(isRefresh: Boolean) {
        addDispose(mModel.course_info(c_id, curriculum_type).runStatusSubscriber(bindLifecycle(), mRootView, isRefresh) {
            mRootView.showContentStatus()
            mRootView.showDetailData(it)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
        //判断是否收藏
        if( UserInfoSp.instance.isLogin() ) {
            addDispose(mModel.course_if_favorite(c_id).runCommonSubscriber(bindLifecycle(), {}) {
                mRootView.showFav(null)
            })
        }
    }

    fun fav() {
        if (mRootView.currentActivity.isLogin()) {
            addDispose(mModel.favCourse(c_id).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) {
                mRootView.favSucc()
            })
        }
    }

    fun unfav() {
        if (mRootView.currentActivity.isLogin()) {
            addDispose(mModel.unset_collection(2,c_id).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) {
                mRootView.unfavSucc()
            })
        }
    }
}
