/*
 * Declares the MVP pair for a points screen with a product list and a task list. The Model pages
 * products by page, pageSize and type, fetches the task list, and sets a task by id. The View
 * receives products, tasks and extra product pages, and is told when set_task succeeds.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.IntegtalPrdBean
import com.jalvazo.yuhui.bean.mine.IntegtalTaskBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface IntegralParadiseContract {

    interface Model : IModel {
        fun integral_shop(
            page: Int?, pageSize: Int?,
            type: Int?
        ): Observable<BaseListV2Data<IntegtalPrdBean>>

        fun set_task(id: Int?): Observable<Any>

        fun task_get_list(): Observable<BaseListV2Data<IntegtalTaskBean>>
    }

    interface View : IStatusView {
        fun showIntegral(integtalParadiseBean: BaseListV2Data<Any>)
        fun showPrd(integtalPrdBean: MutableList<IntegtalPrdBean>?)
        fun showTask(integtalTaskBean: MutableList<IntegtalTaskBean>?, isSetData: Boolean)
        fun showTaskLong(integtalTaskBean: MutableList<IntegtalTaskBean>?, isSetData: Boolean)
        fun showLoadMoreData(list: MutableList<IntegtalPrdBean>)
        fun set_taskSucc()
        /**
         * Reports whether a load-more request succeeded and whether no further pages remain; the
         * rows themselves arrive separately through showLoadMoreData.
         */
        fun finishLoadMore(success: Boolean, noMoreData: Boolean)
    }

}
