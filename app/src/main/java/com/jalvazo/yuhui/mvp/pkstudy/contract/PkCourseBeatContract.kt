/*
 * Ranking-list contract: the View is a generic IListView, and the Model emits PkPhbBean entries
 * for an integer type_id as an Observable.
 */
package com.jalvazo.yuhui.mvp.pkstudy.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface PkCourseBeatContract {
    interface View<T> : IListView<T>

    interface Model : IModel {
        fun pk_paihang_list(type_id: Int): Observable<List<PkPhbBean>>
    }
}
