/*
 * Feeds the user's course lists and their watch actions. List calls go to CourseService. Of the
 * three join calls, which return JoinLiveBean, all go to CommonService. Some lists are plain
 * ArrayLists fetched in one call, and others are BaseListV2Data pages that take a page number.
 * Each method returns the service Observable unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.course.MyCourseData
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseKcListContract

import io.reactivex.Observable

import java.util.ArrayList

class CourseKcListModel : BaseModel(), CourseKcListContract.Model {
    /**
     * page and type are both nullable and go to CourseService unchanged.
     */
    override fun apiSMyWisdomList(
        page: Int?,
        type: Int?
    ): Observable<BaseListV2Data<MyCourseData>> {
        return CourseService.apiSMyWisdomList(page, type)
    }

    /**
     * 智能课程立即观看接口
     */
    override fun sWisdomJoin(id: String?): Observable<JoinLiveBean> {
        return CommonService.sWisdomJoin(id)
    }


    /**
     * 课程立即观看接口：
     */
    override fun s_mykc_join(class_id: String?, atalog_id: String?): Observable<JoinLiveBean> {
        // Takes the pair class_id and atalog_id, unlike the single-id join calls around it.
        return CommonService.s_mykc_join(class_id, atalog_id)
    }

    /**
     * 试听课立即观看接口：
     */
    override fun s_myaudition_join(audition_id: String?): Observable<JoinLiveBean> {
        return CommonService.s_myaudition_join(audition_id)
    }


    /**
     * Confirmation goes to CourseService, not CommonService, and its result is untyped Any.
     */
    override fun s_mykc_confirm(id: String?, class_id: String?): Observable<Any> {
        return CourseService.s_mykc_confirm(id, class_id)

    }

    /**
     * 我的课程==试听课
     */
    override fun s_myaudition(): Observable<ArrayList<MyCourseData>> {
        // Has no page parameter and yields a plain ArrayList, while s_myaudition_end pages its
        // results.
        return CourseService.s_myaudition()
    }

    /**
     *我的试听结束
     */
    override fun s_myaudition_end(page: Int?): Observable<BaseListV2Data<MyCourseData>> {
        return CourseService.s_myaudition_end(page)

    }

    /**
     * 我的复习
     */
    override fun s_review(): Observable<BaseListV2Data<MyCourseData>> {
        // Returns a BaseListV2Data page type but takes no page argument, so each call requests the
        // same list.
        return CourseService.s_review()

    }

    /**
     * 我的课程
     */
    override fun s_mykc(): Observable<ArrayList<MyCourseData>> {
        // Like s_myaudition, this is an unpaged ArrayList, and its paged counterpart is
        // s_mykc_end.
        return CourseService.s_mykc()

    }

    /**
     * 我的历史
     */
    override fun s_mykc_end(page: Int?): Observable<BaseListV2Data<MyCourseData>> {
        return CourseService.s_mykc_end(page)

    }


}
