/*
 * Forwards three MineService calls: a paged shop list by type, page and size; a task list that
 * takes no arguments; and set_task for one id. Nullable arguments pass through unchecked, each
 * Observable is returned unmapped, and no state is shared between the calls.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.IntegtalPrdBean
import com.jalvazo.yuhui.bean.mine.IntegtalTaskBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.IntegralParadiseContract

import io.reactivex.Observable

class IntegralParadiseModel : BaseModel(), IntegralParadiseContract.Model {
    override fun integral_shop(type: Int?, page: Int?, size: Int?): Observable<BaseListV2Data<IntegtalPrdBean>> {
        return MineService.integral_shop(type, page, size)
    }

    override fun task_get_list(): Observable<BaseListV2Data<IntegtalTaskBean>> {
        return MineService.task_get_list()
    }

    override fun set_task(id: Int?): Observable<Any> {
        return MineService.set_task(id)
    }
}
