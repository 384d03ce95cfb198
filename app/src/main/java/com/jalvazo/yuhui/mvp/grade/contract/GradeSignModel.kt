/*
 * Implements GradeSignContract.Model by passing every argument, in the same order, straight to
 * GradeService.setData or GradeService.exam_appointment and returning its Observable. Both results
 * are typed Any and carry nothing the presenter reads.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.http.api.GradeService
import io.reactivex.Observable

class GradeSignModel : BaseModel(), GradeSignContract.Model {

    override fun setData(id: Int, name: String, sex: String, coursepass: String, birthdy: String, age: String, address: String, phone: String): Observable<Any> {
        return GradeService.setData(id, name, sex, coursepass, birthdy, age, address, phone)
    }

    override fun exam_appointment(name: String, sex: String, coursepass: String, birthdy: String, age: String, address: String, phone: String): Observable<Any> {
        return GradeService.exam_appointment(name, sex, coursepass, birthdy, age, address, phone)
    }
}
