/*
 * Supplies course detail data and collection state for one screen. Each method hands its arguments
 * directly to CourseService or CommonService and returns that Observable without caching, mapping
 * or scheduling.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailKCContract

import io.reactivex.Observable

class CourseDetailKcModel : BaseModel(), CourseDetailKCContract.Model {
    /**
     * A null id is forwarded as it is; this layer does no checking.
     */
    override fun S_KC_DETAIL(id: Int?): Observable<CourseDetailv2Data> {
        return CourseService.S_KC_DETAIL(id)

    }

    /**
     * type and target_id reach CommonService.coll unchanged, nulls included.
     */
    override fun coll(type: Int?, target_id: String?): Observable<Any> {
        return CommonService.coll(type, target_id)

    }

    override fun isColl(type: Int?, target_id: String?): Observable<CollBean> {

        return CommonService.isColl(type, target_id)
    }


}
