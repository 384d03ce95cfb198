/*
 * Loads the stage list page by page and picks its source from status, then passes each page, with
 * a running item total and the server count, to RefreshUtils.
 */
package com.jalvazo.yuhui.mvp.stage.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.stage.contract.StageContract
import com.jalvazo.yuhui.util.RefreshUtils

class StagePresenter(model: StageContract.Model, rootView: StageContract.View<StageBean>)
    : BaseListPresenter<StageContract.Model, StageContract.View<StageBean>>(model, rootView) {

    /**
     * 1 or 2 load the status-filtered list; any other value loads the user's signed-up list.
     */
    var status: Int = 1

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // Page 0 is treated as page 1, so the first request always asks for page 1.
        if (page == 0) {
            page = 1
        }

        // Example: status 2 calls getListData(2, page); status 3 calls stageSigned(page).
        if (status == 1 || status == 2) {
            addDispose(mModel.getListData(status, page).runListSubscriber(mRootView, isRefresh, isLoadMore) {
                // dataSize sums the items loaded so far: pages of 10 and then 10 give 20, which
                // setData compares with it.count.
                dataSize += it.data!!.size
                RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.data!!, dataSize, it.count)
            })
        } else {
            addDispose(mModel.stageSigned(page).runListSubscriber(mRootView, isRefresh, isLoadMore) {
                dataSize += it.data!!.size
                RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.data!!, dataSize, it.count)
            })
        }
    }


}
