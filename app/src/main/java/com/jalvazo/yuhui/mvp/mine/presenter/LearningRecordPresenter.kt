/*
 * Loads pages of learning records through the model and passes each page to RefreshUtils.setData,
 * together with the running total and the server count.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.LearningRecordBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.LearningRecordContract
import com.jalvazo.yuhui.util.RefreshUtils

class LearningRecordPresenter(
    model: LearningRecordContract.Model,
    rootView: LearningRecordContract.View<LearningRecordBean>
) : BaseListPresenter<LearningRecordContract.Model,
        LearningRecordContract.View<LearningRecordBean>>(model, rootView) {
    private var isFirstLoad = true

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A page of 0 is treated as the first page, so the first request asks for page 1.
        if (page == 0) {
            page = 1
        }
        addDispose(
            mModel.learningRecordList(page).runListSubscriber(
                mRootView,
                isRefresh,
                isLoadMore
            ) { dataList ->
                isFirstLoad = false
                // Adds this page's size to the running total. An absent list adds nothing.
                dataSize += (dataList.list?.size ?: 0)
                RefreshUtils.setData(
                    mRootView,
                    isRefresh,
                    isLoadMore,
                    dataList.list,
                    dataSize,
                    dataList.count
                )
            }
        )

    }
}
