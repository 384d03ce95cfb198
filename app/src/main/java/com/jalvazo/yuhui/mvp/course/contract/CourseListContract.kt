/*
 * Runs one filtered lookup. The model takes four string filters and returns a CourseListBean, and
 * the view's getDataOk receives a mutable list of Data rows.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.course.CourseListBean
import com.jalvazo.yuhui.bean.course.Data
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseListContract {
    interface View<T>:IListView<T> {
        fun getDataOk(beans: MutableList<Data>)
    }
    interface Model:IModel{
        /**
         * All four filters are non-null Strings, so a value must be passed for each one.
         */
        fun getData(search_key : String,c_type : String, class_id : String,level : String): Observable<CourseListBean>
    }

}
