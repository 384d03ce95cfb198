/*
 * Declares the course search contract: a generic list view, and a model whose search turns a
 * keyword into an observable list of courses.
 */
package com.jalvazo.yuhui.mvp.home.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.home.HomeCourseBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseSearchContract {
    interface View<T>:IListView<T>

    interface Model: IModel {
        fun search(keyword:String):Observable<BaseListData<HomeCourseBean>>
    }
}
