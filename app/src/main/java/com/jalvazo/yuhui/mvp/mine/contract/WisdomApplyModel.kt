/*
 * Implements the generic apply Model for CourseListBean by forwarding each request to
 * CourseService.course_zhkt_list.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CourseListBean
import com.jalvazo.yuhui.http.api.CourseService

import io.reactivex.Observable

class WisdomApplyModel : BaseModel(),WisdomApplyContract.Model<CourseListBean> {
    override fun getDataList(status:Int,type_id:Int,page:Int): Observable<CourseListBean> {
        // The service takes page first, so the arguments are reordered from the status, type_id,
        // page order received here.
        return CourseService.course_zhkt_list(page,status,type_id)
    }
}
