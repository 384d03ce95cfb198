/*
 * Backs the bought live course detail screen. Course info comes from CourseService. Collection
 * calls go to CommonService with the collection type fixed at 6.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CourseLiveBuyBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailBuyContract

import io.reactivex.Observable

class CourseLiveDetailBuyModel : BaseModel(), CourseLiveDetailBuyContract.Model {
    /**
     * determine_id is passed to my_course_info unchanged.
     */
    override fun my_course_info(determine_id: Int?): Observable<CourseLiveBuyBean> {
        return CourseService.my_course_info(determine_id)
    }

    /**
     * Always sends type 6 with collection_id, so the collection parameter never reaches the
     * service.
     */
    override fun unset_collection(collection: Int?, collection_id: Int?): Observable<Any> {
        return CommonService.unset_collection(6, collection_id)
    }

    /**
     * Uses the same fixed type 6 as the unset and check calls, so all three act on one collection
     * type by id.
     */
    override fun favCourse(cid: Int?): Observable<Any> {
        return CommonService.set_collection(6, cid)
    }

    override fun course_if_favorite(cid: Int?): Observable<Any> {
        return CommonService.is_collection(6, cid)
    }


}
