/*
 * Declares the teacher search contract: a generic list view, and a model whose search turns a
 * keyword into an observable list of teachers.
 */
package com.jalvazo.yuhui.mvp.home.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.home.HomeTeacherBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface TeacherSearchContract {
    interface View<T>:IListView<T>

    interface Model: IModel {
        fun search(keyword:String):Observable<BaseListData<HomeTeacherBean>>
    }
}
