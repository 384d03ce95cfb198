/*
 * Fetches the list of PK types by passing PkService's Observable straight to the presenter, with
 * no parameters and no mapping.
 */
package com.jalvazo.yuhui.mvp.pkstudy.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseContract

import io.reactivex.Observable

/**
 *class PkCourseModel  :  PK列表
 */

class PkCourseModel : BaseModel(), PkCourseContract.Model {
    override fun pk_type_list(): Observable<List<PkTypeBean>> {
        return PkService.pk_type_list()
    }
}
