/*
 * Serves the audition course detail screen. Detail and reservation calls go to CourseService, and
 * collection calls go to CommonService. Each method returns the service Observable unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseDetailShiTing
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailSTContract

import io.reactivex.Observable

class CourseDetailSTmodel : BaseModel(), CourseDetailSTContract.Model {
    /**
     * The result is typed Any, so callers get no typed body from a reservation.
     */
    override fun s_audition_reserve(id: Int?): Observable<Any> {
        return CourseService.s_audition_reserve(id)
    }

    /**
     * The contract name differs from the service name: this calls CourseService.sAuditionDetail.
     */
    override fun s_audition_detail(id: Int?): Observable<CourseDetailShiTing> {
        return CourseService.sAuditionDetail(id)
    }

    override fun coll(type: Int?, target_id: String?): Observable<Any> {
        return CommonService.coll(type, target_id)
    }

    override fun isColl(type: Int?, target_id: String?): Observable<CollBean> {
        return CommonService.isColl(type, target_id)

    }
}
