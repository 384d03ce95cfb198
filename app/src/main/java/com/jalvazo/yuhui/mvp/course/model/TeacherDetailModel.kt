/*
 * Fetches TeacherInfo for a uid and c_type from CourseService.teacherDetail; the two overloads
 * differ only in whether the caller chooses the page.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.TeacherInfo
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.TeacherDetailContract

import io.reactivex.Observable

class TeacherDetailModel : BaseModel(), TeacherDetailContract.Model {

    /**
     * With no page argument, page 1 is requested, so getInfo(5, 2) sends teacherDetail(5, 2, 1).
     */
    override fun getInfo(uid: Int, c_type: Int): Observable<TeacherInfo> =
        CourseService.teacherDetail(uid, c_type, 1)

    override fun getInfo(uid: Int, c_type: Int, page: Int): Observable<TeacherInfo> =
        CourseService.teacherDetail(uid, c_type, page)
}
