/*
 * Binds CourseDetailKCClassV2Contract.Model to BaseModel without declaring any members.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailKCClassV2Contract

class CourseDetailKCClassModel : BaseModel(), CourseDetailKCClassV2Contract.Model {


}
