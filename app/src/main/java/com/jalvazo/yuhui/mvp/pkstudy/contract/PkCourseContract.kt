/*
 * Contract for the list of PK types: the Model emits a List of PkTypeBean for a generic IListView.
 */
package com.jalvazo.yuhui.mvp.pkstudy.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface PkCourseContract {
    interface View<T> : IListView<T>

    interface Model : IModel {
        fun pk_type_list(): Observable<List<PkTypeBean>>
    }
}
