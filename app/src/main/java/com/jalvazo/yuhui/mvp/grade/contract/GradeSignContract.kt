/*
 * Declares an exam registration form. The model sends the applicant's details with an id through
 * setData, or without one through exam_appointment, and loadOK follows either.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView
import io.reactivex.Observable

interface GradeSignContract {

    interface View : IView {
        fun loadOK()
    }

    interface Model : IModel {
        fun setData(id: Int, name: String, sex: String, coursepass: String, birthdy: String, age: String, address: String, phone: String): Observable<Any>
        fun exam_appointment(name: String, sex: String, coursepass: String, birthdy: String, age: String, address: String, phone: String): Observable<Any>
    }
}
