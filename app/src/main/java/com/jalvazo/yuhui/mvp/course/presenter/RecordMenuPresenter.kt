/*
 * Loads pages of RecordMenuBean items for a fixed id through the model's s_recording_menu call.
 * Each page goes to RefreshUtils along with the refresh or load-more flags, the running item total
 * and the server's count.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.RecordMenuContract
import com.jalvazo.yuhui.mvp.course.model.RecordMenuModel
import com.jalvazo.yuhui.util.RefreshUtils

class RecordMenuPresenter(model: RecordMenuModel?, rootView: RecordMenuContract.View<RecordMenuBean>,id:String) :
    BaseListPresenter<RecordMenuContract.Model, RecordMenuContract.View<RecordMenuBean>>(model, rootView) {
    private var isFirstLoad = true
    /**
     * Starts empty and is overwritten in init by the constructor argument of the same name.
     */
    var id:String = ""

    init {
        this.id = id
    }


    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Page 0 is treated as unset, so the first request asks for page 1.
        if (page == 0) {
            page = 1
        }
        runListSubscriber(
            mModel.s_recording_menu(id,page),
            mRootView,
            isRefresh,
            isLoadMore,
            {
                isFirstLoad = false
                // Accumulates across pages, and a null list adds 0; for example, pages of 10 and 4
                // items give 14.
                dataSize += it.list?.size ?: 0
                RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, it.count)
            })
    }
}
