/*
 * Passes each argument unchanged to CommonService or CourseService and returns that service's
 * Observable, so this model holds no state and the caller subscribes to start the work.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.course.ReviewClass
import com.jalvazo.yuhui.bean.course.ShowClass
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.MyCourseDirContract

import io.reactivex.Observable

import java.util.ArrayList

class MyCourseDirModel(): BaseModel(), MyCourseDirContract.Model {
    /**
     * Unlike the other three methods here, this one uses CommonService; the atalog_id parameter is
     * passed on as it stands.
     */
    override fun s_mykc_join(class_id: String?, atalog_id: String?): Observable<JoinLiveBean> =
        CommonService.s_mykc_join(class_id, atalog_id)

    override fun s_mykc_confirm(id: String?, class_id: String?): Observable<Any> =
        CourseService.s_mykc_confirm(id, class_id)

    override fun s_mykc_end_show(class_id: String?): Observable<ArrayList<ShowClass>> =
        CourseService.s_mykc_end_show(class_id)

    override fun s_review_show(class_id: String?): Observable<ReviewClass> =
        CourseService.s_review_show(class_id)

}
