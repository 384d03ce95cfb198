/*
 * Loads one of four paged course lists, picked by type, and passes each page to the list view
 * through RefreshUtils. Each branch asks the model for the current page and adds that page's rows
 * to the running total in dataSize. It then hands the page, that total and the server's count to
 * RefreshUtils.setData. Refresh and load-more both go through loadData, and the base class holds
 * the page and dataSize values.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.mine.FavCourse
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.FavCourseContract
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * type is a public var that loadData reads on every call, so changing it makes the next load use a
 * different endpoint.
 */
class FavCouesePresenter(
    model: FavCourseContract.Model,
    rootView: FavCourseContract.View<FavCourse>,
    var type: Int
) : BaseListPresenter<FavCourseContract.Model, FavCourseContract.View<FavCourse>>(
    model,
    rootView
) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A page still at 0 is raised to 1 before any branch builds its request.
        if (page == 0) {
            page = 1
        }

        // Type 0 reads openKc, 1 reads openAudition, 2 reads openCourse and 3 reads openWisdom.
        // Any other value matches no branch, so no request is sent and the view gets no update.
        when (type) {
            0 -> {

                addDispose(
                    mModel.openKc(page)
                        .runListSubscriber(
                            mRootView,
                            isRefresh, isLoadMore
                        ) {
                            // The list must be non-null here, because !! throws a
                            // NullPointerException when a page has a null list. For example, if
                            // dataSize is 10 and this page has 7 rows, dataSize becomes 17, and
                            // setData receives it together with count.
                            dataSize += it.list!!.size
                            RefreshUtils.setData(
                                mRootView,
                                isRefresh, isLoadMore,
                                it.list!!,
                                dataSize,
                                it.count
                            )
                        }
                )
            }

            1 -> {

                addDispose(
                    mModel.openAudition(page).runListSubscriber(
                        mRootView,
                        isRefresh, isLoadMore
                    ) {
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                            mRootView, isRefresh, isLoadMore,
                            it.list!!,
                            dataSize,
                            it.count
                        )
                    }
                )
            }

            2 -> {

                addDispose(
                    mModel.openCourse(page).runListSubscriber(
                        mRootView,
                        isRefresh, isLoadMore
                    ) {
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                            mRootView, isRefresh, isLoadMore,
                            it.list!!,
                            dataSize,
                            it.count
                        )
                    }
                )

            }

            3 -> {

                addDispose(
                    mModel.openWisdom(page).runListSubscriber(
                        mRootView,
                        isRefresh, isLoadMore
                    ) {
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                            mRootView, isRefresh, isLoadMore,
                            it.list!!,
                            dataSize,
                            it.count
                        )
                    }
                )
            }
        }


    }
}
