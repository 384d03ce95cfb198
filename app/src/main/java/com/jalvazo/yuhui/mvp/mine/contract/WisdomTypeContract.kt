/*
 * Declares the MVP pair for loading the list of CourseTypeBean types, which the Model returns and
 * the View receives in getTypeOk.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.bean.course.CourseTypeBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface WisdomTypeContract {

    interface Model : IModel {
        fun getCourseTypeList(): Observable<List<CourseTypeBean>>
    }

    interface View : IView {
        fun getTypeOk(beans: List<CourseTypeBean>)
    }

}
