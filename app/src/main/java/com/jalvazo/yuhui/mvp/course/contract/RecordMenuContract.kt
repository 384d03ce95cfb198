/*
 * Declares the recording menu contract: a model that fetches one page of RecordMenuBean entries
 * for an optional id, and a generic list view.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

class RecordMenuContract {
    interface Model : IModel {
        fun s_recording_menu(
            id: String?, page: Int
        ): Observable<BaseListV2Data<RecordMenuBean>>
    }

    interface View<T> : IListView<T>
}
