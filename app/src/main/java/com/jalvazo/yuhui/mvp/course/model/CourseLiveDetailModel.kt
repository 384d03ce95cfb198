/*
 * Backs the live course detail screen. Course info comes from CourseService, and collection calls
 * go to CommonService with the type fixed at 6.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailContract

import io.reactivex.Observable

class CourseLiveDetailModel : BaseModel(), CourseLiveDetailContract.Model {
    /**
     * Only collection_id is forwarded, so the collection argument has no effect.
     */
    override fun unset_collection(collection: Int?, collection_id: Int?): Observable<Any> {
        return CommonService.unset_collection(6, collection_id)
    }

    override fun favCourse(cid: Int?): Observable<Any> {
        return CommonService.set_collection(6, cid)
    }

    /**
     * The result is Any, so callers must interpret the collection state themselves.
     */
    override fun course_if_favorite(cid: Int?): Observable<Any> {
        return CommonService.is_collection(6, cid)
    }

    /**
     * Here both arguments are non-null Ints, while CourseLiveDirModel takes a nullable
     * curriculum_type.
     */
    override fun course_info(c_id: Int, curriculum_type: Int): Observable<CourLiveBean> {
        return CourseService.course_info(c_id, curriculum_type)
    }


}
