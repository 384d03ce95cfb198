/*
 * Implements the teacher detail model by forwarding each call unchanged to a service. The page
 * value goes to TeacherService.s_teacher_detail, and type with target_id goes to
 * CommonService.coll or isColl, so threading and errors depend on those services.
 */
package com.jalvazo.yuhui.mvp.teacher.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.teacher.TeacherDetailBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.TeacherService
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherDetailV2Contract

import io.reactivex.Observable

class TeacherdetailV2Model : BaseModel(), TeacherDetailV2Contract.Model {

    override fun s_teacher(page: Int?): Observable<TeacherDetailBean> {
        return TeacherService.s_teacher_detail(page)
    }

    override fun coll(type: Int?, target_id: String?): Observable<Any> {
        return CommonService.coll(type, target_id)
    }

    override fun isColl(type: Int?, target_id: String?): Observable<CollBean> {
        return CommonService.isColl(type, target_id)
    }
}
