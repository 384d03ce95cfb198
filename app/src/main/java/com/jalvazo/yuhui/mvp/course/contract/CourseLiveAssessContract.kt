/*
 * Connects comment tags, a paged comment list and comment posting. Tags reach
 * showCourse_comment_list_tag and a posted comment ends in commentSucc. Pages of comments go
 * through the inherited list view.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.course.CourseLiveAssessBean
import com.jalvazo.yuhui.bean.course.CourseLiveAssessTagBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseLiveAssessContract {

    interface View<T>:IListView<T>{
        fun showCourse_comment_list_tag(tag: MutableList<CourseLiveAssessTagBean>)
        fun commentSucc()
    }

    interface Model:IModel{
        fun course_comment_list_tag(c_id : Int?,tacher_id : Int?): Observable<BaseListData<CourseLiveAssessTagBean>>
        /**
         * page and per_page are passed by the caller, so the page size is chosen per request.
         */
        fun course_comment_list(c_id : Int?,page : Int?,per_page : Int?,tag_id : Int?): Observable<BaseListData<CourseLiveAssessBean>>
        /**
         * tag_id is a String here, though it is an Int in course_comment_list.
         */
        fun course_comment(c_id : Int?,teacher_id : Int?,type : Int?,content : String?,tag_id : String?): Observable<Any>
    }
}
