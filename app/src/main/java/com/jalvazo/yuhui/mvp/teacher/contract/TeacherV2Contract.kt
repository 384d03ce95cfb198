/*
 * Contract for the paged teacher list: the model fetches one page as an Observable of
 * BaseListV2Data of TeacherBean, and a generic list view shows it.
 */
package com.jalvazo.yuhui.mvp.teacher.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.teacher.TeacherBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface TeacherV2Contract {

    interface Model : IModel {

        fun s_teacher(page: Int?): Observable<BaseListV2Data<TeacherBean>>
    }

    interface View<T> : IListView<T>
}
