/*
 * Declares the model and view sides of the teacher detail screen. The model returns RxJava
 * Observables, and the presenter passes each result to the matching show method.
 */
package com.jalvazo.yuhui.mvp.teacher.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.teacher.TeacherDetailBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface TeacherDetailV2Contract {

    interface Model : IModel {

        /**
         * TeacherDetailV2Presenter passes the teacher id in this page parameter.
         */
        fun s_teacher(page: Int?): Observable<TeacherDetailBean>

        fun coll(type: Int?, target_id: String?): Observable<Any>
        fun isColl(type: Int?, target_id: String?): Observable<CollBean>
    }

    interface View : IStatusView {

        fun showTeacherDetail(data: TeacherDetailBean?)
        fun showIsColl(collBean: CollBean)
        fun showCollSucc()
    }
}
