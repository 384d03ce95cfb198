/*
 * Loads catalogue data for an enrolled item and joins or confirms its entries. s_review_show
 * yields one ReviewClass and s_mykc_end_show a list of ShowClass. The view is a generic list view.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.course.ReviewClass
import com.jalvazo.yuhui.bean.course.ShowClass
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

interface MyCourseDirContract {

    interface View<T>:IListView<T>{

    }

    interface Model:IModel{
        fun s_review_show(course_id : String?): Observable<ReviewClass>
        fun s_mykc_end_show(class_id : String?): Observable<ArrayList<ShowClass>>
        /**
         * CourseKcListContract declares the same join and confirm signatures, so each model
         * implements its own copy.
         */
        fun s_mykc_join(class_id : String?,atalog_id : String?): Observable<JoinLiveBean>
        fun s_mykc_confirm(id : String?,class_id : String?): Observable<Any>
    }
}
