/*
 * Loads the user's teacher list a page at a time, filtered by the keyword last passed to
 * setContent. Each page's rows are added to dataSize and passed, with the server's count, to
 * RefreshUtils.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.MyTeacherBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.MyTeacherContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * Describe：我的老师，可按关键字搜索
 */
class MyTeacherPresenter(model: MyTeacherContract.Model, rootView: MyTeacherContract.View<MyTeacherBean>) :
    BaseListPresenter<MyTeacherContract.Model, MyTeacherContract.View<MyTeacherBean>>(model, rootView) {

    // The keyword sent with every page; empty means no filter.
    private var search: String = ""

    /**
     * Only stores the keyword: the list changes on the next loadData, and the page number stays as
     * it is.
     */
    fun setContent(search: String) {
        this.search = search
    }

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        if (page == 0) page = 1
        // The keyword is read at each call, so every page of one listing should use the same
        // value.
        addDispose(mModel.my_teacher(search, page).runListSubscriber(mRootView, isRefresh, isLoadMore, success = {
            dataSize += it.list?.size ?: 0
            RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, it.count)
        }))
    }
}
