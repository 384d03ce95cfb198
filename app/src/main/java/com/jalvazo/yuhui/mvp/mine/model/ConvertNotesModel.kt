/*
 * Forwards a page request for ConvertNotes items to MineService.get_order_list, passing page and
 * pageSize as given, nulls included, and returns the BaseListV2Data Observable with no mapping or
 * error handling.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.ConvertNotes
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.ConvertNotesContract

import io.reactivex.Observable

class ConvertNotesModel : BaseModel(), ConvertNotesContract.Model {
    override fun get_order_list(page: Int?, pageSize: Int?): Observable<BaseListV2Data<ConvertNotes>> {
        return MineService.get_order_list(page, pageSize)
    }
}
