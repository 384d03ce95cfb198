/*
 * Backs the live teacher list. It checks voucher state through HomeService and fetches filtered
 * teacher pages through CourseService.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.bean.home.IfVoucherBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.http.api.HomeService
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveTeacherContract

import io.reactivex.Observable

class CourseLiveTeacherModel : BaseModel(), CourseLiveTeacherContract.Model {
    /**
     * Takes no arguments, so the result depends only on the session the service uses.
     */
    override fun if_voucher_ky(): Observable<IfVoucherBean> {
        return HomeService.if_voucher_ky()

    }


    /**
     * The filters stars, weekdays, times and order_type may be null, while page and per_page are
     * required Ints. All seven are forwarded in order.
     */
    override fun course_teacher_list(c_id: Int?, stars: String?, weekdays: String?, times: String?, order_type: Int?, page: Int, per_page: Int):
            Observable<BaseListData<CourseLiveTeacherBean>> {
        return CourseService.course_teacher_list(c_id, stars, weekdays, times, order_type, page, per_page)
    }


}
