/*
 * Declares a View and Model for collection state and saving learning progress; it is a class
 * rather than an interface, but holds only the two nested interfaces.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.CollBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

class RecordDetailContract{

    interface View: IStatusView {
        fun showIsColl(collBean: CollBean)
        fun showCollSucc()
    }

    interface Model:IModel{
        /**
         * Same coll and isColl shape as the other detail contracts.
         */
        fun coll(type : Int?,target_id : String?): Observable<Any>
        fun isColl(type : Int?,target_id : String?): Observable<CollBean>
        /**
         * Both ids are nullable Strings, and the result is untyped.
         */
        fun apiSaveLearningProgress(id : String?,menu_id : String?): Observable<Any>
    }
}
