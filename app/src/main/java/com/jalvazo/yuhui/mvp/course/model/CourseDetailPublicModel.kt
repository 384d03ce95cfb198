/*
 * Backs the public course detail screen. Each call forwards directly to CourseService for the
 * detail, or to CommonService for collecting and collection checks, adding no logic of its own.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CoursePublicDetailBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailPublicContract

import io.reactivex.Observable

class CourseDetailPublicModel : BaseModel(), CourseDetailPublicContract.Model {
    /**
     * The nullable id goes through unchecked.
     */
    override fun apiSOpenShow(id: Int?): Observable<CoursePublicDetailBean> {
        return CourseService.apiSOpenShow(id)
    }

    /**
     * Uses the same CommonService pair as the other detail models.
     */
    override fun coll(type: Int?, target_id: String?): Observable<Any> {
        return CommonService.coll(type, target_id)
    }

    override fun isColl(type: Int?, target_id: String?): Observable<CollBean> {

        return CommonService.isColl(type, target_id)
    }


}
