/*
 * Loads the followed-teacher list one page at a time. loadData asks the model for the current page
 * and hands each result to the list view through RefreshUtils, along with a running count of the
 * rows received so far.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.FavTeacher
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：我关注的老师
 */
class MyFavTeacherPresenter(model: MyFavContract.Model, rootView: MyFavContract.View<FavTeacher>) :
    BaseListPresenter<MyFavContract.Model, MyFavContract.View<FavTeacher>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A page of 0 means none was set yet, so the first request asks for page 1.
        if (page == 0) page = 1
        // A null list counts as zero rows, so dataSize grows only by rows actually received.
        addDispose(mModel.my_fav_teacher(page).runListSubscriber(mRootView, isRefresh, isLoadMore, success = {
            dataSize += it.list?.size ?: 0
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, it.count)
        }))
    }
}
