/*
 * Loads a teacher's detail and its coll state once the observed lifecycle reaches ON_CREATE, and
 * sends coll requests on demand. Detail loading goes through runStatusSubscriber, so the view's
 * status handling applies. The coll calls use runCommonSubscriber. Each success callback pushes
 * its result to the view.
 */
package com.jalvazo.yuhui.mvp.teacher.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherDetailV2Contract

class TeacherDetailV2Presenter(model: TeacherDetailV2Contract.Model, rootView: TeacherDetailV2Contract.View, var id: Int?) : BaseStatusPresenter<TeacherDetailV2Contract.Model, TeacherDetailV2Contract.View>(model, rootView) {

    override fun loadData(isRefresh: Boolean) {
        // addDispose keeps the subscription so the base presenter can dispose of it; the
        // constructor's id is sent as the page argument.
        addDispose(runStatusSubscriber(mModel.s_teacher(id), mRootView, isRefresh) {
            mRootView?.showContentStatus()
            mRootView?.showTeacherDetail(it)
        })
    }

    fun isColl(type: Int?, target_id: String?) {
        runCommonSubscriber(mModel.isColl(type, target_id)) {
            mRootView?.showIsColl(it)
        }
    }

    fun coll(type: Int?, target_id: String?) {
        runCommonSubscriber(mModel.coll(type, target_id)) {
            mRootView?.showCollSucc()
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
        // A null id is forwarded as a null target_id.
        isColl(1, id?.toString())
    }
}
