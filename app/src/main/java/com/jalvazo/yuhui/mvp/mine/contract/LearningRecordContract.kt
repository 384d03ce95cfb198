/*
 * Declares, inside a class rather than an interface, the MVP pair for a paged LearningRecordBean
 * list; the View adds nothing beyond the generic IListView.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.LearningRecordBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

class LearningRecordContract {

    interface Model : IModel {
        fun learningRecordList(page: Int): Observable<BaseListV2Data<LearningRecordBean>>
    }

    interface View<T:Any> : IListView<T> {

    }
}
