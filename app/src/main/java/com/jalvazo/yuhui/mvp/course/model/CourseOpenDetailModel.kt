/*
 * Backs the open course detail screen. It spans three services: StageService for payment,
 * CourseService for detail and one favourite check, and CommonService for adding, removing and
 * checking collections. Each result is returned unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.FavBean
import com.jalvazo.yuhui.bean.course.OpenDetailBean
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.http.api.StageService
import com.jalvazo.yuhui.mvp.course.contract.CourseOpenDetailContract

import io.reactivex.Observable

class CourseOpenDetailModel : BaseModel(), CourseOpenDetailContract.Model {
    /**
     * The contract name differs from the service name: this calls
     * StageService.course_fck_appointment_ with p_id.
     */
    override fun perform_pay(p_id: Int): Observable<PerformPayBean> {
        return StageService.course_fck_appointment_(p_id)
    }

    /**
     * Removes the item from collection type 6, the same type favCourse adds to.
     */
    override fun unfavCourse(cid: Int): Observable<Any> {
        return CommonService.unset_collection(6, cid)
    }

    /**
     * Reads the favourite state from CourseService as a FavBean, unlike is_collection, which
     * returns untyped Any.
     */
    override fun isFavCourse(cid: Int): Observable<FavBean> {
        return CourseService.isFavCourse(cid)

    }

    /**
     * This is the one collection call here that passes both the type and the id through instead of
     * fixing the type at 6.
     */
    override fun is_collection(collection: Int?, collection_id: Int?): Observable<Any> {
        return CommonService.is_collection(collection, collection_id)
    }

    override fun favCourse(cid: Int): Observable<Any> {
        return CommonService.set_collection(6, cid)

    }

    override fun getOpenDetail(cid: Int): Observable<OpenDetailBean> {
        return CourseService.getOpenDetail(cid)
    }


}
