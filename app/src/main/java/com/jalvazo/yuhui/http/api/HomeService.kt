/*
 * Collects the home-page requests: teacher, course and show recommendations, voucher checks and
 * claiming, keyword search, paged notices and the V2 app index. The calls up to the searches use
 * HttpManager.get with no DOMAIN header. get_message and s_app_index instead use getV2 and set
 * DOMAIN to V2. Each call passes execute a Gson type that sets the Observable's element type,
 * except teacher_recomg, which passes a CallClazzProxy typed with an ApiData envelope and the list
 * type.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.bean.home.HomeCourseBean
import com.jalvazo.yuhui.bean.home.HomeShowBean
import com.jalvazo.yuhui.bean.home.HomeTeacherBean
import com.jalvazo.yuhui.bean.home.IfVoucherBean
import com.jalvazo.yuhui.bean.home.NoticeBean
import com.jalvazo.yuhui.http.ApiData
import com.jalvazo.yuhui.http.HttpManager
import com.fdy.common.http.callback.CallClazzProxy
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * 类描述:首页接口
 */
object HomeService {
    const val TEACHER_RECOMG = "api/student/index/teacher_recom"
    const val COURSE_RECOM = "api/student/index/course_recom"
    const val PERFORMS_RECOM = "api/student/index/performs_recom"
    const val IF_VOUCHER = "api/student/if_voucher"
    const val IF_VOUCHER_KY = "api/student/if_voucher_ky"
    const val GET_VOUCHER = "api/student/get_voucher"
    const val SEARCH = "api/student/index/search"
    const val GET_MESSAGE = "api/s/student-notice"
    const val S_APP_INDEX = "api/s/app-index"

    /**
     * Unlike the other calls, this passes an anonymous CallClazzProxy subclass with an empty body.
     * Only its type arguments, ApiData<List<HomeTeacherBean>> and List<HomeTeacherBean>, and the
     * list type given to its constructor carry information.
     */
    fun teacher_recomg(): Observable<List<HomeTeacherBean>> {
        return HttpManager.get(TEACHER_RECOMG)
                .execute(object : CallClazzProxy<ApiData<List<HomeTeacherBean>>, List<HomeTeacherBean>>(object : TypeToken<List<HomeTeacherBean>?>() {}.type) {

                })
    }

    fun course_recom(): Observable<List<HomeCourseBean>> {
        return HttpManager.get(COURSE_RECOM)
                .execute(object : TypeToken<List<HomeCourseBean>?>() {}.type)
    }

    fun performs_recom(): Observable<List<HomeShowBean>> {
        return HttpManager.get(PERFORMS_RECOM)
                .execute(object : TypeToken<List<HomeShowBean>?>() {}.type)
    }

    //无参数
    fun if_voucher(): Observable<IfVoucherBean> {
        return HttpManager.get(IF_VOUCHER)
                .execute(object : TypeToken<IfVoucherBean?>() {}.type)
    }

    //无参数
    fun if_voucher_ky(): Observable<IfVoucherBean> {
        return HttpManager.get(IF_VOUCHER_KY)
            .execute(object : TypeToken<IfVoucherBean?>() {}.type)
    }

    //领取抵用券
    //无参数//无返回内容
    fun get_voucher(): Observable<Void> {
        return HttpManager.get(GET_VOUCHER)
                .execute(object : TypeToken<Void>() {}.type)
    }

    /**
     * keyword	搜索的关键字
     * schtype    20为讲师，10为公开课
     */
    fun searchTeacher(keyword: String): Observable<BaseListData<HomeTeacherBean>> {
        return HttpManager.get(SEARCH)
                .params("schtype", "20")
                .params("keyword", keyword)
                .execute(object : TypeToken<BaseListData<HomeTeacherBean>?>() {}.type)
    }

    /**
     * Sends schtype=10 with the same keyword parameter, so the reply is parsed as a BaseListData
     * page of HomeCourseBean instead.
     */
    fun searchCourse(keyword: String): Observable<BaseListData<HomeCourseBean>> {
        return HttpManager.get(SEARCH)
                .params("schtype", "10")
                .params("keyword", keyword)
                .execute(object : TypeToken<BaseListData<HomeCourseBean>?>() {}.type)
    }

    /**
     * The page number is sent as a string, so page 1 goes out as "1". The reply uses the V2 list
     * wrapper BaseListV2Data, not the BaseListData that the searches use.
     */
    fun get_message(page: Int): Observable<BaseListV2Data<NoticeBean>> {
        return HttpManager.getV2(GET_MESSAGE)
            .headers("DOMAIN", "V2")
            .params("page", page.toString())
            .execute(object : TypeToken<BaseListV2Data<NoticeBean>?>() {}.type)
    }

    /**
     * Takes no parameters and parses the whole V2 index reply as a single HomeBean rather than a
     * list.
     */
    fun s_app_index(): Observable<HomeBean> {
        return HttpManager.getV2(S_APP_INDEX)
            .headers("DOMAIN", "V2")
            .execute(object : TypeToken<HomeBean>() {}.type)
    }
}
