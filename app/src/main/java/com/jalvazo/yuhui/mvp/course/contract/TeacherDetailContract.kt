/*
 * Declares the teacher detail contract: a model that loads TeacherInfo by uid and c_type, with or
 * without a page, and a list view that also receives showDetailData.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.course.TeacherInfo
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface TeacherDetailContract {


    interface Model : IModel {
        fun getInfo(uid: Int, c_type: Int): Observable<TeacherInfo>
        fun getInfo(uid: Int, c_type: Int, page: Int): Observable<TeacherInfo>
    }

    interface View<T> : IListView<T> {
        fun showDetailData(type: Int)
    }
}
