/*
 * Contract for PK notes: the Model emits a BaseListData of PkNotesBean for an integer pktype, and
 * a generic IListView shows it.
 */
package com.jalvazo.yuhui.mvp.pkstudy.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.pk.PkNotesBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface PkCourseNotesListContract {
    interface View<T> : IListView<T>

    interface Model : IModel {
        fun pk_result(pktype: Int): Observable<BaseListData<PkNotesBean>>
    }
}
