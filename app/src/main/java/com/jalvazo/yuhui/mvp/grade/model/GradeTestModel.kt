/*
 * Implements the contract's Model by forwarding a page number to MineService.exam_list_down and
 * returning that Observable of OfflineBean as is, so the caller chooses the page.
 */
package com.jalvazo.yuhui.mvp.grade.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.mine.OfflineBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.grade.contract.GradeTestContract
import io.reactivex.Observable

class GradeTestModel : BaseModel(), GradeTestContract.Model {

    override fun exam_list_down(page: Int): Observable<OfflineBean> {
        return MineService.exam_list_down(page)
    }
}
