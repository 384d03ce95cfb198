/*
 * Fetches the ranking list for a type id by returning PkService's Observable as is. The presenter
 * subscribes and decides how the list is shown.
 */
package com.jalvazo.yuhui.mvp.pkstudy.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseBeatContract

import io.reactivex.Observable

/**
 *class PkCourseBeatModel  : 排行榜
 */

class PkCourseBeatModel : BaseModel(), PkCourseBeatContract.Model {
    override fun pk_paihang_list(type_id: Int): Observable<List<PkPhbBean>> {
        return PkService.pk_paihang_list(type_id)
    }
}
