/*
 * Posts course comments, reads pages of them and reads their tags. Each method forwards to
 * CourseService with its arguments unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.course.CourseLiveAssessBean
import com.jalvazo.yuhui.bean.course.CourseLiveAssessTagBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveAssessContract

import io.reactivex.Observable

class CourseLiveAssessModel : BaseModel(), CourseLiveAssessContract.Model {
    /**
     * The five values go to course_comment in this order, and every one may be null. Here tag_id
     * is a String, while course_comment_list takes tag_id as an Int.
     */
    override fun course_comment(
        c_id: Int?,
        teacher_id: Int?,
        type: Int?,
        content: String?,
        tag_id: String?
    ): Observable<Any> {
        return CourseService.course_comment(c_id, teacher_id, type, content, tag_id)
    }

    /**
     * Paging is driven by both page and per_page, and tag_id narrows the list.
     */
    override fun course_comment_list(c_id: Int?, page: Int?, per_page: Int?, tag_id: Int?): Observable<BaseListData<CourseLiveAssessBean>> {
        return CourseService.course_comment_list(c_id, page, per_page, tag_id)
    }

    /**
     * tacher_id goes in the second position, after c_id.
     */
    override fun course_comment_list_tag(c_id: Int?, tacher_id: Int?): Observable<BaseListData<CourseLiveAssessTagBean>> {
        return CourseService.course_comment_list_tag(c_id, tacher_id)
    }


}
