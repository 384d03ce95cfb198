/*
 * Loads a paged list of CourseListv2Bean items plus the filter options shown above it, picking
 * model endpoints by type. loadData sends the page and current filters, adds each page's size to
 * the running dataSize and passes the list and server count to RefreshUtils.setData.
 * s_kc_phase_level fetches the filter choices, puts an id-0 entry first and hands them to the
 * view. A null type, or any value outside 0 to 3, sends no request.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.course.CourseListv2Bean
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseListV2Contract
import com.jalvazo.yuhui.util.RefreshUtils
import com.jalvazo.yuhui.base.mvp.BaseListPresenter

class CourseListV2Presenter (
        model: CourseListV2Contract.Model,
        rootView: CourseListV2Contract.View<CourseListv2Bean>,
        /**
         * 0 课程
         * 1 试听
         * 2 公开
         */
        var type: Int?
) :
        BaseListPresenter<CourseListV2Contract.Model,
                CourseListV2Contract.View<CourseListv2Bean>>(model, rootView) {

    /**
     * phase, level and smartClass are the filters sent with list requests; their default 0 matches
     * the id of the leading option that s_kc_phase_level inserts.
     */
    var phase: Int = 0
    var level: Int = 0
    var smartClass: Int = 0
    private var isFirstLoad = true

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A counter still at 0 is sent as page 1.
        if (page == 0)
            page = 1
        // The branches differ only in the model call: types 0 to 2 pass page, phase and level,
        // while type 3 passes page and smartClass.
        when (type) {
            0 -> addDispose(mModel.s_kc(page, phase, level)
                    .runListSubscriber(mRootView, isRefresh, isLoadMore = isLoadMore) {
                        isFirstLoad = false
                        // dataSize grows by each page's size, so pages of 10 and then 4 items give
                        // 14, which setData receives along with it.count; a null list makes the !!
                        // throw.
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                                mRootView,
                                isRefresh,
                                isLoadMore,
                                it.list!!,
                                dataSize,
                                it.count
                        )
                    })
            1 -> addDispose(mModel.s_audition(page, phase, level)
                    .runListSubscriber(mRootView, isRefresh, isLoadMore = isLoadMore) {
                        isFirstLoad = false
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                                mRootView,
                                isRefresh,
                                isLoadMore,
                                it.list!!,
                                dataSize,
                                it.count
                        )
                    })
            2 -> addDispose(mModel.api_s_open(page, phase, level)
                    .runListSubscriber(mRootView, isRefresh, isLoadMore = isLoadMore) {
                        isFirstLoad = false
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                                mRootView,
                                isRefresh,
                                isLoadMore,
                                it.list!!,
                                dataSize,
                                it.count
                        )
                    })
            3 -> addDispose(mModel.apiSWisdom(page, smartClass)
                    .runListSubscriber(mRootView, isRefresh, isLoadMore = isLoadMore) {
                        isFirstLoad = false
                        dataSize += it.list!!.size
                        RefreshUtils.setData(
                                mRootView,
                                isRefresh,
                                isLoadMore,
                                it.list!!,
                                dataSize,
                                it.count
                        )
                    })
        }
    }


    /**
     * Types 0 and 1 share one options call and type 2 uses its own; any other type fetches
     * nothing.
     */
    fun s_kc_phase_level() {
        when (type) {
            0 -> addDispose(mModel.s_kc_phase_level()
                    .runCommonSubscriber {
                        // The id-0 entry, marked true, goes to index 0 of both phase and level, so
                        // the view lists it first; either list being null throws here.
                        it.phase!!.add(0, CommClassBean(0, "全部", true))
                        it.level!!.add(0, CommClassBean(0, "全部", true))
                        mRootView.showPhaseLevel(it)
                    })
            1 -> addDispose(mModel.s_kc_phase_level()
                    .runCommonSubscriber {
                        it.phase!!.add(0, CommClassBean(0, "全部", true))
                        it.level!!.add(0, CommClassBean(0, "全部", true))
                        mRootView.showPhaseLevel(it)
                    })
            2 -> addDispose(mModel.api_s_open_phase_level()
                    .runCommonSubscriber {
                        it.phase!!.add(0, CommClassBean(0, "全部", true))
                        it.level!!.add(0, CommClassBean(0, "全部", true))
                        mRootView.showPhaseLevel(it)
                    })
            // For type 3 the result is itself the option list, so the id-0 entry goes straight
            // into it and the view gets showSmartClass instead.
            3 -> addDispose(mModel.apiSWisdomClass()
                    .runCommonSubscriber {
                        it.add(0, CommClassBean(0, "全部", true))
                        mRootView.showSmartClass(it)
                    })
        }
    }

}
