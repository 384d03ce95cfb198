package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.TeacherInfo
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.TeacherDetailContract

class TeacherDetailPresenter(model: TeacherDetailContract.Model?, rootView: TeacherDetailContract.View<TeacherInfo.TeacherInfoItem>?) :
    BaseListPresenter<TeacherDetailContract.Model, TeacherDetailContract.View<TeacherInfo.TeacherInfoItem>>(model, rootView) {
    /**
     * uid and c_type must be set before loadData, because every getInfo request sends them along
     * with page.
     */
    var uid:Int = 0
    var c_type:Int = 0
    var content:String = ""
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        runListSubscriber(mModel.getInfo(uid,c_type,page),bindLifecycle(),mRootView,isRefresh,isLoadMore,{
            // A refresh and a first load are handled the same way. Null or empty data shows the
            // empty status; otherwise the list is replaced and the content status is shown. A
            // load-more appends its page, and an empty page ends paging.
            when {
                isRefresh -> {
                    if (it.data.isNullOrEmpty()) {
                        mRootView.showEmptyStatus()
                    } else {
                        mRootView.showRefreshData(it.data)
                        mRootView.showContentStatus()
                    }
                }
                !isLoadMore -> {
                    if (it.data.isNullOrEmpty()) {
                        mRootView.showEmptyStatus()
                    } else {
                        mRootView.showRefreshData(it.data)
                        mRootView.showContentStatus()
                    }
                }
                else -> {
                    mRootView.showLoadMoreData(it.data)
                    mRootView.finishLoadMore(true, it.data.isNullOrEmpty())
                }
            }

        })
    }

}
