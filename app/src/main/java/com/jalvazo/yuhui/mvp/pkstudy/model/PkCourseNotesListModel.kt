/*
 * Fetches the PK results for one type as a BaseListData wrapper, returned straight from PkService.
 * The presenter unwraps its data field before the items reach the view.
 */
package com.jalvazo.yuhui.mvp.pkstudy.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.pk.PkNotesBean
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseNotesListContract

import io.reactivex.Observable

/**
 *class PkCourseNotesListModel  : PK列表笔记
 */

class PkCourseNotesListModel : BaseModel(), PkCourseNotesListContract.Model {
    override fun pk_result(pktype: Int): Observable<BaseListData<PkNotesBean>> {
        return PkService.pk_result(pktype)
    }
}
