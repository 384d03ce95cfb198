/*
 * Declares the MVP pair for a ConvertNotes list fetched by page and page size; the View relies
 * entirely on the generic IListView callbacks.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.ConvertNotes
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface ConvertNotesContract {

    interface Model : IModel {
        fun get_order_list(page: Int?, size: Int?): Observable<BaseListV2Data<ConvertNotes>>
    }

    interface View<T : Any> : IListView<T> {

    }
}
