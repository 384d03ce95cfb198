/*
 * Backs the bought live course directory. It opens a TalkCloud room through CommonService and
 * loads catalog data through CourseService.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.TalkCloudLiveBean
import com.jalvazo.yuhui.bean.course.CourseLiveBuyBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDirBuyContract

import io.reactivex.Observable

class CourseLiveDirBuyModel : BaseModel(), CourseLiveDirBuyContract.Model {
    /**
     * The four ids are passed to getTalkCloudroom in this order. detemine_id is the third.
     */
    override fun get_room(teacher_id: Int?, course_id: Int?, detemine_id: Int?, list_id: Int?): Observable<TalkCloudLiveBean> {
        return CommonService.getTalkCloudroom(teacher_id, course_id, detemine_id, list_id)
    }

    /**
     * Despite its name, this calls CourseService.my_course_info with c_id, the same request
     * CourseLiveDetailBuyModel.my_course_info makes.
     */
    override fun course_catalog_list(c_id: Int?): Observable<CourseLiveBuyBean> {
        return CourseService.my_course_info(c_id)
    }


}
