/*
 * Returns one page of ExerciseBean results by passing page to CourseService.homework_result_app;
 * page is a non-null Int, and the BaseListV2Data Observable comes back unmapped.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.ExerciseBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.mine.contract.ExerciseListContract

import io.reactivex.Observable

class ExerciseListModel : BaseModel(), ExerciseListContract.Model {
    override fun homework_result_app(page: Int): Observable<BaseListV2Data<ExerciseBean>> {
        return CourseService.homework_result_app(page)
    }
}
