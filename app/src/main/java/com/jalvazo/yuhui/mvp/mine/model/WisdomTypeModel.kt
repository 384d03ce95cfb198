/*
 * Returns CourseService.course_type_list called with the fixed argument 3; callers cannot choose
 * another value, and the List comes back unmapped.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CourseTypeBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.mine.contract.WisdomTypeContract

import io.reactivex.Observable

class WisdomTypeModel : BaseModel(), WisdomTypeContract.Model {
    override fun getCourseTypeList(): Observable<List<CourseTypeBean>> {
        return CourseService.course_type_list(3)
    }
}
