/*
 * Loads live course info for the directory screen by forwarding to CourseService.course_info.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirContract

import io.reactivex.Observable

class CourseLiveDirModel : BaseModel(), CourseLiveDirContract.Model {
    /**
     * c_id must be non-null, and curriculum_type may be null.
     */
    override fun course_info(c_id: Int, curriculum_type: Int?): Observable<CourLiveBean> {
        return CourseService.course_info(c_id, curriculum_type)
    }


}
