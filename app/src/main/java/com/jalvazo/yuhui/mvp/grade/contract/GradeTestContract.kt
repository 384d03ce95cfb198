/*
 * Declares a paged exam list. The model fetches an OfflineBean for a page number, and the view is
 * a generic IListView.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.mine.OfflineBean
import com.fdy.common.mvp.IModel
import io.reactivex.Observable

interface GradeTestContract {

    interface View<T> : IListView<T>

    interface Model : IModel {
        fun exam_list_down(page: Int): Observable<OfflineBean>
    }

}
