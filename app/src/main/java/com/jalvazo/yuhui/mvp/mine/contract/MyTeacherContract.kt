/*
 * Declares the MVP pair for a paged MyTeacherBean list filtered by a type string; the View adds
 * nothing beyond the generic IListView.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.MyTeacherBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface MyTeacherContract {

    interface Model : IModel {
        fun my_teacher(type:String,page: Int): Observable<BaseListV2Data<MyTeacherBean>>
    }

    interface View<T:Any> : IListView<T> {

    }

}
