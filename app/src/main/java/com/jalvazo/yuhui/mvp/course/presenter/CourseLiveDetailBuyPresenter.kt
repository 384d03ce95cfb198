/*
 * Loads a purchased course's detail by determine_id and manages the favorite state of that course.
 * On ON_CREATE the detail request runs. Only after it succeeds does the favorite check run, using
 * courses_id from the response, so the check never starts before the detail arrives. fav and unfav
 * act on a course id from the caller and go ahead only when isLogin on the current activity
 * returns true. Every request is registered through addDispose and bound to the lifecycle.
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
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailBuyContract.Model
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailBuyContract.View

class CourseLiveDetailBuyPresenter(
    model: Model,
    rootView: View,
    var determine_id: Int?
) : BaseStatusPresenter<Model, View>(model, rootView) {
    override fun loadData(isRefresh: Boolean) {
        // isRefresh is passed straight to runStatusSubscriber, and onCreate passes false for the
        // first load.
        addDispose(mModel.my_course_info(determine_id).runStatusSubscriber(bindLifecycle(), mRootView, isRefresh) {
            mRootView.showContentStatus()
            mRootView.showDetailData(it)
            ifFav(it.courses_id)
        })
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
    }

    fun ifFav(c_id: Int?) {
        // Login here is read from the stored user info, so a logged-out user never triggers the
        // favorite request.
        if( UserInfoSp.instance.isLogin() ) {
            addDispose(mModel.course_if_favorite(c_id).runCommonSubscriber(bindLifecycle(), {}) {
                mRootView.showFav(null)
            })
        }
    }

    fun fav(c_id: Int?) {
        if (mRootView.currentActivity.isLogin()) {
            addDispose(mModel.favCourse(c_id).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) {
                mRootView.favSucc()
            })
        }
    }

    fun unfav(c_id: Int?) {
        if (mRootView.currentActivity.isLogin()) {
            addDispose(mModel.unset_collection(2,c_id).runDialogSubscriber(bindLifecycle(), mRootView.currentActivity, true) {
                mRootView.unfavSucc()
            })
        }
    }
}
