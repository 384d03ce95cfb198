/*
 * Defines a detail request and collection requests, each with a matching view callback. The detail
 * feeds showDetailData, the collection check feeds showIsColl, and a successful collect ends in
 * showCollSucc.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseDetailKCContract {

    interface View:IStatusView {
        fun showCollSucc()
        fun showDetailData(data: CourseDetailv2Data)
        fun showIsColl(collBean: CollBean)
    }

    interface Model:IModel{
        fun S_KC_DETAIL(id : Int?): Observable<CourseDetailv2Data>
        /**
         * Returns Observable<Any>, so only completion or error reaches the caller.
         */
        fun coll(type : Int?,target_id : String?): Observable<Any>
        fun isColl(type : Int?,target_id : String?): Observable<CollBean>
    }
}
