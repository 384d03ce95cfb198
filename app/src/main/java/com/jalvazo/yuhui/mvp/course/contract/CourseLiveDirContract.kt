/*
 * Loads one item's information through course_info, with results shown by a generic list view.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseLiveDirContract {

    interface View<T>:IListView<T>{

    }

    interface Model:IModel{
        /**
         * curriculum_type is nullable here, unlike c_id.
         */
        fun course_info(c_id: Int,curriculum_type: Int?): Observable<CourLiveBean>
    }
}
