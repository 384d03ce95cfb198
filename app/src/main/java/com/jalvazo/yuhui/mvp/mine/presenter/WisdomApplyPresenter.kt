/*
 * Loads paged course data, filtered by the status and type_id fields.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseListBean
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.ext.setRefreshData
import com.jalvazo.yuhui.mvp.mine.contract.WisdomApplyContract

class WisdomApplyPresenter(
    model: WisdomApplyContract.Model<CourseListBean>?,
    rootView: WisdomApplyContract.View<Data>?,
) :
    BaseListPresenter<WisdomApplyContract.Model<CourseListBean>, WisdomApplyContract.View<Data>>(model, rootView) {

    /**
     * status and type_id default to 0 and are read on every loadData, so set them before a load or
     * refresh.
     */
    var status=0
    var type_id=0
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Only page is sent to the model, and pageSize is used just when handing it.data to the
        // view.
        addDispose(mModel.getDataList(status,type_id,page).runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore) {
            mRootView.setRefreshData(isRefresh, it.data, isLoadMore, pageSize)
        })
    }

}
