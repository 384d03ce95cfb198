/*
 * Implements the contract's Model by passing the id straight to GradeService.getData and returning
 * its Observable unchanged, with no caching or transformation of its own.
 */
package com.jalvazo.yuhui.mvp.grade.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.grade.GradeOfflineTestBean
import com.jalvazo.yuhui.http.api.GradeService
import com.jalvazo.yuhui.mvp.grade.contract.GradeOfflineTestContract
import io.reactivex.Observable

class GradeOfflineTestModel : BaseModel(), GradeOfflineTestContract.Model {

    override fun getData(id: Int): Observable<GradeOfflineTestBean> {
        return GradeService.getData(id)
    }

}
