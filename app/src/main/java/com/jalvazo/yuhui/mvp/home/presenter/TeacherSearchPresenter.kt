/*
 * Presenter that runs a teacher search for the current query text and shows the results on the
 * view. loadData asks the model to search for content, then passes the resulting observable to
 * runListSubscriber along with the lifecycle binding, the view and the refresh and load-more
 * flags. The callback chooses between the empty state and the content state. content must be set
 * before loadData is called, or the previous query is searched again.
 */
package com.jalvazo.yuhui.mvp.home.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.home.HomeTeacherBean
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.home.contract.TeacherSearchContract
import io.reactivex.Observable

class TeacherSearchPresenter(model: TeacherSearchContract.Model, rootView: TeacherSearchContract.View<HomeTeacherBean>) : BaseListPresenter<TeacherSearchContract.Model, TeacherSearchContract.View<HomeTeacherBean>>(model, rootView) {

    /**
     * Query text sent to the model on every load; it is kept between loads until a caller replaces
     * it.
     */
    var content: String = ""

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        val result: Observable<BaseListData<HomeTeacherBean>>
        result = mModel.search(content)
        addDispose(runListSubscriber(result, bindLifecycle(), mRootView, isRefresh, isLoadMore, {
            val dataList = it.data
            if (isRefresh) {
                // A null list and an empty list are handled the same way: both show the empty
                // status.
                if (dataList == null || dataList.isEmpty()) {
                    mRootView.showEmptyStatus()
                } else {
                    mRootView.showRefreshData(dataList)
                    mRootView.showContentStatus()
                }


            } else if (isLoadMore) {

            } else {
                // A plain load, such as loadData(false, false), is handled here the same way as a
                // refresh.
                if (dataList == null || dataList.isEmpty()) {
                    mRootView.showEmptyStatus()
                } else {
                    mRootView.showRefreshData(dataList)
                    mRootView.showContentStatus()
                }
            }
        }))
    }
}
