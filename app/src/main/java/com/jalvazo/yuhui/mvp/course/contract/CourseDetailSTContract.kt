/*
 * Pairs one item's detail, reservation and collection requests with view callbacks. Detail data
 * goes to showDetailData and collection state to showIsColl. A successful reservation or collect
 * ends in showReseveSucc or showCollSucc.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseDetailShiTing
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseDetailSTContract{

    interface View: IStatusView {
        fun showDetailData(data: CourseDetailShiTing)
        fun showIsColl(collBean: CollBean)
        fun showCollSucc()
        fun showReseveSucc()
    }

    interface Model:IModel{
        fun s_audition_detail(id : Int?): Observable<CourseDetailShiTing>
        /**
         * Carries no typed result, so only completion or error matters.
         */
        fun s_audition_reserve(id : Int?): Observable<Any>
        fun coll(type : Int?,target_id : String?): Observable<Any>
        fun isColl(type : Int?,target_id : String?): Observable<CollBean>
    }
}
