/*
 * Supplies teacher list pages by returning TeacherService's Observable unchanged, with no caching
 * or mapping, for the presenter to subscribe to.
 */
package com.jalvazo.yuhui.mvp.teacher.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.teacher.TeacherBean
import com.jalvazo.yuhui.http.api.TeacherService
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherV2Contract

import io.reactivex.Observable

class TeacherV2Model : BaseModel(), TeacherV2Contract.Model {

    override fun s_teacher(page: Int?): Observable<BaseListV2Data<TeacherBean>> {
        return TeacherService.s_teacher(page)
    }
}
