/*
 * Pages a list. The model loads one FxkBean per page number, and the view's loadData receives it
 * with an isNew flag.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.bean.course.FxkBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface CourseItemReviewContract {

    interface View: IView {
        fun loadData(isNew: Boolean, data: FxkBean)
    }

    interface Model: IModel {
        fun getListData(page: Int): Observable<FxkBean>
    }
}
