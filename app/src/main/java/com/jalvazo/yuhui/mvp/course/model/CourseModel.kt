/*
 * Binds CourseContract.Model to BaseModel and adds no members of its own.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.course.contract.CourseContract

class CourseModel : BaseModel(),CourseContract.Model{
}
