/*
 * Declares the MVP pair for a paged ExerciseBean list fetched by homework_result_app; the View
 * adds nothing beyond the generic IListView.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.ExerciseBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface ExerciseListContract {

    interface Model: IModel{
        fun homework_result_app(page:Int):Observable<BaseListV2Data<ExerciseBean>>
    }

    interface View<T:Any>:IListView<T>{

    }

}
