/*
 * Model with no members; TeacherPublicCoursePresenter gets its course list through its
 * constructor.
 */
package com.jalvazo.yuhui.mvp.teacher.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherPublicCourseContract

class TeacherPublicCourseModel : BaseModel(), TeacherPublicCourseContract.Model {
}
