/*
 * Fetches the course list for the given filters through CourseService.course_list and returns it
 * unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CourseListBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseListContract

import io.reactivex.Observable

class CourseListModel : BaseModel(), CourseListContract.Model {
    /**
     * All four filters are non-null Strings, passed to course_list in the same order.
     */
    override fun getData(search_key: String, c_type: String, class_id: String, level: String): Observable<CourseListBean> {
        return CourseService.course_list(search_key, c_type, class_id, level)
    }


}
