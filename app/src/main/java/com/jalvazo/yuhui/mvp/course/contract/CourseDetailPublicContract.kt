/*
 * Declares the MVP pair for a public course detail page: Model calls return RxJava Observables,
 * and each result has a matching View callback.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CoursePublicDetailBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

/**
 * Shares the collection pair with the other detail contracts; only the detail request differs.
 */
interface CourseDetailPublicContract {

    interface View: IStatusView {
        fun showDetailData(data: CoursePublicDetailBean)
        fun showIsColl(collBean: CollBean)
        fun showCollSucc()

    }

    interface Model:IModel{
        fun apiSOpenShow(id : Int?): Observable<CoursePublicDetailBean>
        /**
         * coll emits untyped Any, so only completion or error carries meaning; the View has
         * showCollSucc for that outcome.
         */
        fun coll(type : Int?,target_id : String?): Observable<Any>
        fun isColl(type : Int?,target_id : String?): Observable<CollBean>
    }
}
