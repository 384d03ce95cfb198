/*
 * Drives the ranking screen for one category and project pair. loadData picks the signed-in or
 * signed-out ranking request from the login state at call time. It adds each batch's size to the
 * running dataSize and hands the batch to RefreshUtils.setData. GET_PAPER_ID fetches a paper
 * through runDialogSubscriber with the current activity and passes the result to showPaperId.
 */
package com.jalvazo.yuhui.mvp.pkstudy.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseBeatV2Contract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 *class PkCourseBeatV2Presenter  : 排行榜
 */

class PkCourseBeatV2Presenter(
    model: PkCourseBeatV2Contract.Model,
    rootView: PkCourseBeatV2Contract.View<PkPhbBean>,
    var category_id: String?,
    var project_id: String?,
) : BaseListPresenter<PkCourseBeatV2Contract.Model, PkCourseBeatV2Contract.View<PkPhbBean>>(model, rootView) {
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Login is checked on every load, so signing in or out between loads switches the endpoint
        // on the next call.
        if (UserInfoSp.instance.isLogin()) {
            mModel.ranking_list(category_id, project_id)
                .runListSubscriber(mRootView, isRefresh, isLoadMore) {
                    dataSize += it.size
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it, dataSize, it.size)
                }.run {
                    addDispose(this)
                }
        } else {
            mModel.ranking_non_login_list(category_id, project_id)
                .runListSubscriber(mRootView, isRefresh, isLoadMore) {
                    dataSize += it.size
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it, dataSize, it.size)
                }.run {
                    addDispose(this)
                }
        }

    }

    /**
     * These parameters shadow the constructor's category_id and project_id, so the ids passed here
     * are used, not the stored ones.
     */
    fun GET_PAPER_ID(category_id: String?, project_id: String?) {
        val observer =
            mModel.GET_PAPER_ID(category_id, project_id).runDialogSubscriber(mRootView.currentActivity) {
                mRootView.showPaperId(it)
            }
        addDispose(observer)
    }
}
