/*
 * Drives a paged list. Each loadData call requests the current page from the model and adds the
 * number of returned items to a running count. It then passes the items, that count and the
 * response's total to RefreshUtils.setData.
 */
package com.jalvazo.yuhui.mvp.grade.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.OfflineBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.grade.contract.GradeTestContract
import com.jalvazo.yuhui.util.RefreshUtils

class GradePresenter(model: GradeTestContract.Model, rootView: GradeTestContract.View<OfflineBean.DataBean>) :
    BaseListPresenter<GradeTestContract.Model, GradeTestContract.View<OfflineBean.DataBean>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A page of 0 is raised to 1, so a request never asks for page 0.
        if (page == 0) {
            page = 1
        }
        val sort = (mModel as GradeTestContract.Model).exam_list_down(page)
        addDispose(
            runListSubscriber(sort, mRootView!!, isRefresh, isLoadMore, {
                // dataSize keeps growing across calls: pages of 10 and 7 items give 17, which
                // setData sees alongside it.total. A null data list throws here.
                dataSize += it.data!!.size
                RefreshUtils.setData(
                    mRootView!!,
                    isRefresh,
                    isLoadMore,
                    it.data!!,
                    dataSize,
                    it.total
                )
            }))
    }

}
