/*
 * Builds and sends the app's course requests. Each function picks an endpoint path, adds query or
 * form parameters through HttpManager's chained builder, and passes a Gson TypeToken to execute so
 * the reply is parsed into the matching bean and returned as an RxJava Observable. Two request
 * styles exist side by side: the older get/post calls on paths under api/student, and getV2/postV2
 * calls that also set the DOMAIN header to V2 every time. No state is kept between calls. The only
 * outside reads are UserInfoSp's login flag, which selects the recorded-course endpoints, and
 * getWeekNumber, which encodes booked time slots.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.common.PayInfoBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.bean.course.CourseDetailShiTing
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.jalvazo.yuhui.bean.course.CourseKcListBean
import com.jalvazo.yuhui.bean.course.CourseListBean
import com.jalvazo.yuhui.bean.course.CourseListv2Bean
import com.jalvazo.yuhui.bean.course.CourseLiveAssessBean
import com.jalvazo.yuhui.bean.course.CourseLiveAssessTagBean
import com.jalvazo.yuhui.bean.course.CourseLiveBuyBean
import com.jalvazo.yuhui.bean.course.CourseLiveDirBean
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.bean.course.CoursePublicDetailBean
import com.jalvazo.yuhui.bean.course.CourseRecordedBean
import com.jalvazo.yuhui.bean.course.CourseSmartDetailBean
import com.jalvazo.yuhui.bean.course.CourseTypeBean
import com.jalvazo.yuhui.bean.course.ExerciseBean
import com.jalvazo.yuhui.bean.course.FavBean
import com.jalvazo.yuhui.bean.course.FxkBean
import com.jalvazo.yuhui.bean.course.HasWeekBean
import com.jalvazo.yuhui.bean.course.MyCourseData
import com.jalvazo.yuhui.bean.course.OpenDetailBean
import com.jalvazo.yuhui.bean.course.PhaseLevel
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.jalvazo.yuhui.bean.course.ReviewClass
import com.jalvazo.yuhui.bean.course.ShowClass
import com.jalvazo.yuhui.bean.course.TeacherInfo
import com.jalvazo.yuhui.bean.course.TeacherWeekBean
import com.jalvazo.yuhui.bean.course.YuyueBean
import com.jalvazo.yuhui.bean.course.getWeekNumber
import com.jalvazo.yuhui.bean.course.ZhktListBean
import com.jalvazo.yuhui.bean.mine.BaikeDetailBean
import com.jalvazo.yuhui.bean.mine.BaikeListBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

/**
 * Has no instance state. Every path constant and request function lives in the companion object,
 * so callers use CourseService.functionName(...) without creating an instance.
 */
class CourseService {
    companion object {

        /**
         * The paths carry no host and are handed to HttpManager unchanged. Public constants can
         * also be used directly by other code, while private ones are reachable only through the
         * functions below.
         */
        const val HOMEWORK_RESULT_APP = "api/s/exercises"
        const val MY_COURSE_INFO = "api/student/my_course_info"
        const val KC_LIST = "api/student/my_course_determine"
        const val FXK_LIST = "api/student/my_course_restudy"
        const val ZH_LIST = "api/student/my_course_zhihui"
        /**
         * ZH_LIST2 is used only by zhkt_list and ZH_LIST only by course_zh_list. The two lists are
         * parsed into different bean types.
         */
        const val ZH_LIST2 = "api/student/my_course_zhihui2"
        /**
         * 课程列表
         */
        const val GET_COURSE_LIST = "api/student/course/course_list"
        /**
         * 教师详情中的直播列表
         */
        const val TEACHER_INFO = "api/student/course/js_course_list"
        /**
         * 购买课程
         */
        const val COURSE_APPOINTMENT = "api/student/course/course_appointment"
        /**
         * Both course_appointment4 overloads post here. They differ only in whether booked slots
         * or a join_cd_id go in the body.
         */
        const val COURSE_APPOINTMENT4 = "api/student/course/course_appointment4"
        /**
         * Used only by course_shiting_appointment, which builds the same body as
         * course_appointment4's slot-list overload.
         */
        const val COURSE_SHITING_APPOINTMENT = "api/student/course/course_shiting_appointment"
        /**
         * 课程类型
         */
        const val COURSE_TYPE_LIST = "api/student/course/course_type_list"
        /**
         * 收藏取消收藏课程
         */
        const val FAV_COURSE = "api/student/course/course_favorite"
        /**
         * 看看课程是否收藏
         */
        const val IS_FAV_COURSE = "api/student/course/course_if_favorite"
        /**
         * 课程详情-公开课 非研修班
         */
        const val COURSE_FKC_INFO = "api/student/course/course_fkc_info"

        /**
         * 课程详情-直播课 && 研修班
         */
        const val COURSE_INFO = "api/student/course/course_info"

        /**
         * 教师  剩余课程
         */
        const val TEACHER_FREETIME = "api/student/course/teacher_freetime"
        /**
        查看是否可选剩余课程
         */
        const val HAS_COURSE_JOIN4 = "api/student/course/has_course_join4"

        /**
        录播详情章节列表
         */
        const val COURSE_CATALOG_LIST = "api/student/course/course_catalog_list"
        /**
        教师列表
         */
        const val COURSE_TEACHER_LIST = "api/student/course/course_teacher_list"
        /**
        评论列表
         */
        const val COURSE_COMMENT_LIST = "api/student/course/course_comment_list"
        /**
        评论列表 -- 获取评论标签
         */
        const val COURSE_COMMENT_LIST_TAG = "api/student/course/course_comment_list_tag"
        /**
        添加评论
         */
        const val COURSE_COMMENT = "api/student/course/course_comment"

        /**
         * 公开课列表
         */
        private const val API_S_OPEN = "api/s/open"
        /**
         * This purchase endpoint is shared by apiSWisdomBuy, apiSWisdomBuyWx and apiSWisdomBuyAli.
         * Only pay_type and the parsed reply type differ between them.
         */
        private const val API_S_WISDOM_BUY = "api/s/wisdom/buy"
        /**
         * The show and wiki-show paths are used as prefixes: the calling function appends "/" and
         * the id.
         */
        private const val API_S_OPEN_SHOW = "api/s/open/show"
        private const val API_S_OPEN_PHASE_LEVEL = "api/s/open/phase-level"

        /** --我的课程-- */
        /**
         * 我的课程
         */
        const val S_MYKC = "api/s/mykc"
        /**
         * 我的课程--已结束课程列表
         */
        const val S_MYKC_END = "api/s/mykc/end"
        /**
         * 我的课程--结束的课程显示
         */
        const val S_MYKC_END_SHOW = "api/s/mykc/end-show"
        /**
         * 我的课程--确认
         */
        const val S_MYKC_CONFIRM = "api/s/mykc/confirm"
        /**
         * 论课
         */
        const val S_REVIEW = "api/s/review"
        /**
         * 论课显示
         */
        const val S_REVIEW_SHOW = "api/s/review/show"

        /** --试听课-- */
        const val S_AUDITION = "api/s/audition"
        /**
         * s_audition_reserve appends the course id as a path segment instead of sending it as a
         * parameter.
         */
        const val S_AUDITION_RESERVE = "api/s/audition/reserve"
        /**
         * This is one of three phase-level paths (kc, audition, open). Each returns a PhaseLevel
         * whose values match the phase and level filters of the matching list call.
         */
        const val S_AUDITION_PHASE_LEVEL = "api/s/audition/phase-level"
        /**
         * 试听课程详情
         */
        const val S_AUDITION_DETAIL = "api/s/audition"
        /**
        我的试听结束
         */
        const val S_MYAUDITION_END = "api/s/myaudition/end"
        /**
        我的试听
         */
        const val S_MYAUDITION = "api/s/myaudition"

        /** --课程开课-- */
        /**
        阶段等级
         */
        const val S_KC_PHASE_LEVEL = "api/s/kc/phase-level"
        /**
        课程详情
         */
        const val S_KC_DETAIL = "api/s/kc"
        /**
        课程开课动态
         */
        const val S_KC = "api/s/kc"
        /**
        课程开课动态-下单
         */
        const val S_KC_BUY = "api/s/kc/buy"

        /** --录播课 -- */
        /**
        录播课列表
         */
        const val S_RECORDING = "api/s/recording"
        /**
        未登录录播课列表
         */
        const val S_RECORDING_NO_LOGIN = "api/s/recording/nologin"
        /**
        录播课知识列表
         */
        const val S_RECORDING_MENU = "api/s/recording/menu"
        /**
        未登录的录播课知识列表
         */
        const val S_RECORDING_MENU_NO_LOGIN = "api/s/recording/menu/nologin"
        /**
        录播课下单
         */
        const val API_S_RECORDING_BUY = "api/s/recording/buy"
        /**
        保存课程进度
         */
        const val S_SAVE_LEARNING_PROGRESS = "api/s/recording/speed"

        /** --课程详情 -- */
        /**
        智慧课程列表
         */
        const val API_S_WISDOM = "api/s/wisdom"
        /**
        智慧课程类别
         */
        const val API_S_WISDOM_CLASS = "api/s/wisdom/class"
        /**
        智慧课程详情
         */
        private const val API_S_WISDOM_SHOW = "api/s/wisdom/show"
        /**
        我的智慧课程列表
         */
        const val API_S_MY_WISDOM = "api/s/mywisdom"
        /**
        百科分类列表
         */
        private const val API_S_WIKI_CLASS = "/api/s/wiki/class"

        /**
         * 百科列表
         */
        const val API_S_WIKI = "api/s/wiki"
        /**
         * 百科详情
         */
        private const val API_S_WIKI_SHOW = "api/s/wiki/show"
        /**
         * 我的课程 智课堂列表
         */
        fun zhkt_list(status: Int, type_id: Int, page: Int): Observable<ZhktListBean> {
            // course_zhkt_list sends status under the key start_type to the general course list.
            // This function instead sends it under status to ZH_LIST2. c_type is fixed at "3" in
            // both, so callers cannot choose another type.
            return HttpManager.get(ZH_LIST2)
                .params("status", status.toString())
                .params("type_id", type_id.toString())
                .params("c_type", "3")
                .params("page", page.toString())
                .execute(object : TypeToken<ZhktListBean>() {}.type)
        }

        /**
         * 我的课程列表
         */
        fun course_kc_list(status: Int, page: Int): Observable<CourseKcListBean> {
            // status and page are non-null Ints, so both always go out as decimal text; for
            // example, page 2 becomes "2".
            return HttpManager.get(KC_LIST)
                .params("status", status.toString())
                .params("page", page.toString())
                .execute(object : TypeToken<CourseKcListBean>() {}.type)
        }
        /**
         * 复习课列表
         */
        fun course_kc_fx_list(page: Int): Observable<FxkBean> {
            // Takes only a page number and parses the reply as FxkBean.
            return HttpManager.get(FXK_LIST)
                .params("page", page.toString())
                .execute(object : TypeToken<FxkBean>() {}.type)
        }

        /**
         * 智能课列表
         */
        fun course_zh_list(status: Int, page: Int): Observable<CourseKcListBean> {
            // The request shape and reply type match course_kc_list; only the endpoint is
            // different.
            return HttpManager.get(ZH_LIST)
                .params("status", status.toString())
                .params("page", page.toString())
                .execute(object : TypeToken<CourseKcListBean>() {}.type)
        }

        /**
         * 课程列表
         */
        fun course_list(
            search_key: String,
            c_type: String,
            class_id: String,
            level: String
        ): Observable<CourseListBean> {
            // All four filters are non-null Strings and are forwarded verbatim. A caller wanting
            // no filter must pass whatever text the server accepts for that case.
            return HttpManager.get(GET_COURSE_LIST)
                .params("search_key", search_key)
                .params("c_type", c_type)
                .params("class_id", class_id)
                .params("level", level)
                .execute(object : TypeToken<CourseListBean>() {}.type)
        }

        /**
         * 智课堂列表
         */
        fun course_zhkt_list(page: Int, status: Int, type_id: Int): Observable<CourseListBean> {
            // Uses the same endpoint as course_list but sends paging and type keys instead of
            // search filters. The reply is the same CourseListBean.
            return HttpManager.get(GET_COURSE_LIST)
                .params("page", page.toString())
                .params("c_type", "3")
                .params("start_type", status.toString())
                .params("type_id", type_id.toString())
                .execute(object : TypeToken<CourseListBean>() {}.type)
        }
        /**
         * 公开课详情
         */
        fun getOpenDetail(cid: Int): Observable<OpenDetailBean> {
            // The parameter cid is sent under the key c_id.
            return HttpManager.get(COURSE_FKC_INFO)
                .params("c_id", cid.toString())
                .execute(object : TypeToken<OpenDetailBean>() {}.type)
        }

        /**
         * 教师空闲时间
         */
        fun teacher_freetime(
            teacher_id: Int?,
            course_id: Int?,
            order_type: Int?,
            weekdays: String?,
            times: String?
        ): Observable<TeacherWeekBean> {
            // Each Int? here goes through plain toString(), not ?.toString(). A null teacher_id,
            // course_id or order_type is therefore sent as the text "null". weekdays and times are
            // passed through as raw nullable strings.
            return HttpManager.get(TEACHER_FREETIME)
                .params("teacher_id", teacher_id.toString())
                .params("course_id", course_id.toString())
                .params("order_type", order_type.toString())
                .params("weekdays", weekdays)
                .params("times", times)
                .execute(object : TypeToken<TeacherWeekBean>() {}.type)
        }

        /**
         * 查看是否可选剩余课程
         */
        fun has_course_join4(
            teacher_id: Int?,
            course_id: Int?,
            appointment_time: YuyueBean?
        ): Observable<HasWeekBean> {
            // Unlike teacher_freetime, the ids go through ?.toString(), so a null id reaches
            // params as null rather than as the text "null".
            val request = HttpManager.get(HAS_COURSE_JOIN4)
                .params("teacher_id", teacher_id?.toString())
                .params("course_id", course_id?.toString())
                // At most one slot is sent. The week number goes inside the key, giving
                // appointment_time[n] with n equal to getWeekNumber(week), and the slot's time is
                // the value. The booking calls below do the reverse: they key by list position and
                // put the week inside the value. The return value of params is discarded here.
                if (null != appointment_time) {
                    request.params(
                        "appointment_time" + "[" + getWeekNumber(appointment_time.week) + "]",
                        appointment_time.time)
                }
            // Executes the same builder that the optional slot was added to. The slot therefore
            // reaches the request only if params records it on request itself.
            return request.execute(object : TypeToken<HasWeekBean>() {}.type)
        }

        /**
         * 直播课详情
         *
         * @param c_id
         * @return 课程详情
         */
        fun course_info(c_id: Int, curriculum_type: Int?): Observable<CourLiveBean> {
            // c_id is non-null. curriculum_type uses plain toString(), so a null value is sent as
            // "null".
            return HttpManager.get(COURSE_INFO)
                .params("c_id", c_id.toString())
                .params("curriculum_type", curriculum_type.toString())
                .execute(object : TypeToken<CourLiveBean>() {}.type)
        }

        /**
         * 我的课程详情
         *
         * @return 课程详情
         */
        fun my_course_info(determine_id: Int?): Observable<CourseLiveBuyBean> {
            // A null determine_id is sent as the text "null" because it uses plain toString().
            return HttpManager.get(MY_COURSE_INFO)
                .params("determine_id", determine_id.toString())
                .execute(object : TypeToken<CourseLiveBuyBean>() {}.type)
        }

        /**
         * 录播详情章节列表
         *
         * @param c_id
         * @return 章节列表
         */
        fun course_catalog_list(c_id: Int?): Observable<BaseListData<CourseLiveDirBean>> {
            // The reply uses the older BaseListData envelope; the V2 list calls parse into
            // BaseListV2Data instead.
            return HttpManager.get(COURSE_CATALOG_LIST)
                .params("c_id", c_id.toString())
                .execute(object : TypeToken<BaseListData<CourseLiveDirBean>>() {}.type)
        }


        /**
         * 教师列表
         *
         * @param c_id
         * @return 教师列表
         */
        fun course_teacher_list(
            c_id: Int?,
            stars: String?,
            weekdays: String?,
            times: String?,
            order_type: Int?,
            page: Int?,
            per_page: Int?
        ): Observable<BaseListData<CourseLiveTeacherBean>> {
            // Null handling is mixed. order_type uses ?.toString(), but c_id, page and per_page
            // use plain toString(). So a null page is sent as "null", while a null order_type
            // reaches params as null.
            return HttpManager.get(COURSE_TEACHER_LIST)
                .params("c_id", c_id.toString())
                .params("stars", stars)
                .params("weekdays", weekdays)
                .params("times", times)
                .params("page", page.toString())
                .params("order_type", order_type?.toString())
                .params("per_page", per_page.toString())
                .execute(object : TypeToken<BaseListData<CourseLiveTeacherBean>>() {}.type)
        }


        /**
         * 评论列表
         *
         * @param c_id
         * @return 评论列表
         */
        fun course_comment_list(
            c_id: Int?,
            page: Int?,
            per_page: Int?,
            tag_id: Int?
        ): Observable<BaseListData<CourseLiveAssessBean>> {
            // All four nullable numbers go through ?.toString(), so any of them can reach params
            // as null.
            return HttpManager.get(COURSE_COMMENT_LIST)
                .params("c_id", c_id?.toString())
                .params("page", page?.toString())
                .params("per_page", per_page?.toString())
                .params("tag_id", tag_id?.toString())
                .execute(object : TypeToken<BaseListData<CourseLiveAssessBean>>() {}.type)
        }

        /**
         * 评论列表 -- 获取评论标签
         *
         * @param c_id
         * @return 评论标签
         */
        fun course_comment_list_tag(
            c_id: Int?,
            tacher_id: Int?
        ): Observable<BaseListData<CourseLiveAssessTagBean>> {
            // The parameter tacher_id is sent under the key teacher_id.
            return HttpManager.get(COURSE_COMMENT_LIST_TAG)
                .params("c_id", c_id?.toString())
                .params("teacher_id", tacher_id?.toString())
                .execute(object : TypeToken<BaseListData<CourseLiveAssessTagBean>>() {}.type)
        }

        /**
         * 添加评论
         */
        fun course_comment(
            c_id: Int?,
            teacher_id: Int?,
            type: Int?,
            content: String?,
            tag_id: String?
        ): Observable<Any> {
            // POSTs the comment fields and parses the reply as a plain Any, so no typed fields
            // come back. tag_id is a String here, although course_comment_list takes it as an Int.
            return HttpManager.post(COURSE_COMMENT)
                .params("c_id", c_id?.toString())
                .params("teacher_id", teacher_id?.toString())
                .params("type", type?.toString())
                .params("content", content)
                .params("tag_id", tag_id)
                .execute(object : TypeToken<Any>() {}.type)
        }


        /**
         * 课程类型列表
         *
         * @param c_type
         * @return 课程类型列表
         */
        fun course_type_list(c_type: Int): Observable<List<CourseTypeBean>> {
            // The anonymous TypeToken subclass keeps the element type CourseTypeBean at runtime.
            // Without it, generic erasure would leave Gson unable to build typed list elements.
            return HttpManager.get(COURSE_TYPE_LIST)
                .params("c_type", c_type.toString())
                .execute(object : TypeToken<List<CourseTypeBean>>() {}.type)
        }

        /**
         *@param cid
         * 收藏取消课程
         */
        fun favCourse(cid: Int?): Observable<Any> {
            // Posts only c_id and parses the reply as Any. A null cid is sent as "null".
            return HttpManager.post(FAV_COURSE)
                .params("c_id", cid.toString())
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         *@param cid
         * 是否已经收藏
         */
        fun isFavCourse(cid: Int?): Observable<FavBean> {
            // Builds the same GET to IS_FAV_COURSE as course_if_favorite, with the same key and
            // the same FavBean reply, so the two are interchangeable.
            return HttpManager.get(IS_FAV_COURSE)
                .params("c_id", cid.toString())
                .execute(object : TypeToken<FavBean>() {}.type)
        }

        /**
         *@param cid
         * 是否已经收藏
         */
        fun course_if_favorite(cid: Int?): Observable<FavBean> {
            // Identical to isFavCourse in path, parameter and parsed type.
            return HttpManager.get(IS_FAV_COURSE)
                .params("c_id", cid.toString())
                .execute(object : TypeToken<FavBean>() {}.type)
        }

        /**
         * 教师详情
         *
         *
         * @param uid
         * @return 课程列表
         */
        fun teacherDetail(uid: Int, c_type: Int, page: Int): Observable<TeacherInfo> {
            // Sends uid, c_type and page, all non-null Ints, to TEACHER_INFO, and parses the reply
            // as TeacherInfo.
            return HttpManager.get(TEACHER_INFO)
                .params("uid", uid.toString())
                .params("c_type", c_type.toString())
                .params("page", page.toString())
                .execute(object : TypeToken<TeacherInfo>() {}.type)
        }

        /**
         * 购买探课课程
         *
         *
         * @param c_id
         * @param teacher_id
         * @param fascicle
         * @param price
         * @param yuyueBeans
         * @return
         */
        fun course_appointment(
            c_id: Int?,
            teacher_id: Int?,
            fascicle: Int?,
            price: String?,
            yuyueBeans: MutableList<YuyueBean>
        ): Observable<PayInfoBean> {

            // fascicle is normalised before sending by comparing its text with "0". So 0 is sent
            // as "1", 3 stays "3", and null is sent as "null" because toString() on a null Int?
            // yields that text. The + "" appends nothing.
            val request = HttpManager.post(COURSE_APPOINTMENT)
                .params("c_id", c_id.toString())
                .params("teacher_id", teacher_id.toString())
                .params("fascicle", if ("0" == fascicle.toString() + "") "1" else fascicle.toString())
                .params("price", price.toString())
            // Each booked slot becomes its own field, keyed by its position in the list. For two
            // slots the keys are appointment_time[0] and appointment_time[1], each with the value
            // "[w,t]", where w is getWeekNumber(week) and t is the slot's time. An empty list adds
            // no appointment_time fields. The return value of params is ignored, so the fields
            // depend on params recording them on request itself.
            yuyueBeans.forEachIndexed { index, yuyueBean ->
                request.params("appointment_time[" + index + "]",
                    "[" + getWeekNumber(yuyueBean.week) + "," + yuyueBean.time + "]")
            }
            // Every appointment call in this file parses its reply as PayInfoBean.
            return request.execute(object : TypeToken<PayInfoBean>() {}.type)
        }

        /**
         * 购买课程
         *
         *
         * @param c_id
         * @param teacher_id
         * @param fascicle
         * @param price
         * @param yuyueBeans
         * @return
         */
        fun course_appointment4(
            c_id: Int?,
            teacher_id: Int?,
            fascicle: Int?,
            price: String?,
            yuyueBeans: MutableList<YuyueBean>?
        ): Observable<PayInfoBean> {
            // Same body as course_appointment, but it posts to COURSE_APPOINTMENT4 and accepts a
            // null slot list.
            val request = HttpManager.post(COURSE_APPOINTMENT4)
                .params("c_id", c_id.toString())
                .params("teacher_id", teacher_id.toString())
                .params("fascicle", if ("0" == fascicle.toString() + "") "1" else fascicle.toString())
                .params("price", price.toString())
            // A null list skips the loop, so no appointment_time fields are sent at all.
            if (null != yuyueBeans) {
                yuyueBeans.forEachIndexed { index, yuyueBean ->
                    request.params("appointment_time[" + index + "]",
                        "[" + getWeekNumber(yuyueBean.week) + "," + yuyueBean.time + "]")
                }
            }
            return request.execute(object : TypeToken<PayInfoBean>() {}.type)
        }

        /**
         * This overload sends join_cd_id instead of slots. Both overloads end in a nullable
         * parameter, so a call passing a bare null as the last argument cannot be resolved. The
         * null must be typed, for example null as Int?.
         */
        fun course_appointment4(c_id: Int?,
                                teacher_id: Int?,
                                fascicle: Int?,
                                price: String?,
                                join_cd_id: Int?
        ): Observable<PayInfoBean> {
            // The ids use ?.toString() and price is passed without toString(), so nulls reach
            // params as null. The list overload sends "null" text instead. fascicle still uses the
            // same 0-to-"1" rule.
            return HttpManager.post(COURSE_APPOINTMENT4)
                .params("c_id", c_id?.toString())
                .params("teacher_id", teacher_id?.toString())
                .params("fascicle", if ("0" == fascicle.toString() + "") "1" else fascicle.toString())
                .params("price", price)
                .params("join_cd_id", join_cd_id?.toString())
                .execute(object : TypeToken<PayInfoBean>() {}.type)
        }

        /**
         * 购买试听课程
         *
         * @param c_id
         * @param teacher_id
         * @param fascicle
         * @param price
         * @param yuyueBeans
         * @return
         */
        fun course_shiting_appointment(
            c_id: Int?,
            teacher_id: Int?,
            fascicle: Int?,
            price: String?,
            yuyueBeans: MutableList<YuyueBean>?
        ): Observable<PayInfoBean> {

            // Same fields and slot encoding as the slot-list course_appointment4, but posted to
            // COURSE_SHITING_APPOINTMENT.
            val request = HttpManager.post(COURSE_SHITING_APPOINTMENT)
                .params("c_id", c_id.toString())
                .params("teacher_id", teacher_id.toString())
                .params("fascicle", if ("0" == fascicle.toString() + "") "1" else fascicle.toString())
                .params("price", price.toString())
            if (null != yuyueBeans) {
                yuyueBeans.forEachIndexed { index, yuyueBean ->
                    request.params("appointment_time[" + index + "]",
                        "[" + getWeekNumber(yuyueBean.week) + "," + yuyueBean.time + "]")
                }
            }
            return request.execute(object : TypeToken<PayInfoBean>() {}.type)
        }


        /**
        开课课程列表
         */
        fun s_kc(page: Int?, phase: Int?, level: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
            // Every getV2 and postV2 call in this file adds the DOMAIN header with the value V2.
            // Here page, phase and level are optional and go through ?.toString().
            return HttpManager.getV2(S_KC)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .params("phase", phase?.toString())
                .params("level", level?.toString())
                .execute(object : TypeToken<BaseListV2Data<CourseListv2Bean>>() {}.type)
        }

        /**
        开课课程详情
         */
        fun S_KC_DETAIL(id: Int?): Observable<CourseDetailv2Data> {
            // The id is a path segment: id 42 gives "api/s/kc/42". A null id gives
            // "api/s/kc/null", because a string template prints null as that text. The path is
            // built from S_KC. The constant S_KC_DETAIL has the same text and shares this
            // function's name, which Kotlin allows because one is a property and the other a
            // function.
            return HttpManager.getV2("$S_KC/${id?.toString()}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<CourseDetailv2Data>() {}.type)
        }


        /**
        课程开课动态-下单
         */
        fun s_kc_buy_wx(
            course_id: Int?,
            class_type: Int?
        ): Observable<WXPayBean> {
            // Places a course order. pay_type "2" pairs with a reply parsed as WXPayBean, and form
            // and return_url are fixed values sent with the order. Every buy call in this file
            // pairs "2" with WXPayBean and "1" with AliPayBean.
            return HttpManager.postV2(S_KC_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("course_id", course_id?.toString())
                .params("class_type", class_type?.toString())
                .params("pay_type", "2")
                .params("return_url", "123")
                .execute(object : TypeToken<WXPayBean>() {}.type)
        }
        /**
         * Identical to s_kc_buy_wx except that pay_type is "1" and the reply is parsed as
         * AliPayBean.
         */
        fun s_kc_buy_ali(
            course_id: Int?,
            class_type: Int?
        ): Observable<AliPayBean> {
            return HttpManager.postV2(S_KC_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("course_id", course_id?.toString())
                .params("class_type", class_type?.toString())
                .params("pay_type", "1")
                .params("return_url", "123")
                .execute(object : TypeToken<AliPayBean>() {}.type)
        }

        /**
        开课课程阶段等级
         */
        fun s_kc_phase_level(): Observable<PhaseLevel> {
            // Takes no parameters. The PhaseLevel it returns matches the phase and level filters
            // accepted by s_kc.
            return HttpManager.getV2(S_KC_PHASE_LEVEL)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<PhaseLevel>() {}.type)
        }

        /**
        试听课程列表
         */
        fun s_audition(page: Int?, phase: Int?, level: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
            // Has the same shape as s_kc and apiSOpen; only the path differs.
            return HttpManager.getV2(S_AUDITION)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .params("phase", phase?.toString())
                .params("level", level?.toString())
                .execute(object : TypeToken<BaseListV2Data<CourseListv2Bean>>() {}.type)
        }

        /**
        试听课程阶段等级
         */
        fun s_audition_phase_level(): Observable<PhaseLevel> {
            // Takes no parameters. It is the audition counterpart of s_kc_phase_level.
            return HttpManager.getV2(S_AUDITION_PHASE_LEVEL)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<PhaseLevel>() {}.type)
        }
        /**
        试听预约
         */
        fun s_audition_reserve(id: Int?): Observable<Any> {
            // The reservation is a GET with the id in the path, and the reply is parsed as Any. A
            // null id yields the path suffix "/null".
            return HttpManager.getV2("$S_AUDITION_RESERVE/${id?.toString()}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
        我的课程
         */
        fun s_mykc(): Observable<ArrayList<MyCourseData>> {
            // The reply is a bare ArrayList, not a paged envelope, so no page parameter is sent.
            // Ended courses are paged separately by s_mykc_end.
            return HttpManager.getV2(S_MYKC)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<ArrayList<MyCourseData>>() {}.type)
        }

        /**
        我的课程--已结束课程列表
         */
        fun s_mykc_end(page: Int?): Observable<BaseListV2Data<MyCourseData>> {
            // Only page is sent, and a null page reaches params as null.
            return HttpManager.getV2(S_MYKC_END)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListV2Data<MyCourseData>>() {}.type)
        }

        /**
        我的智慧课程列表
         */
        fun apiSMyWisdomList(page: Int?, type: Int?): Observable<BaseListV2Data<MyCourseData>> {
            // page and type are both optional. The rows are parsed as MyCourseData, the same bean
            // as the my-course lists.
            return HttpManager.getV2(API_S_MY_WISDOM)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .params("type", type?.toString())
                .execute(object : TypeToken<BaseListV2Data<MyCourseData>>() {}.type)
        }

        /**
        百科分类列表
         */
        fun apiSWikiClass(): Observable<List<CommClassBean>> {
            // Parsed as List<CommClassBean>; apiSWisdomClass parses the same bean into an
            // ArrayList.
            return HttpManager.getV2(API_S_WIKI_CLASS)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<List<CommClassBean>>() {}.type)
        }

        /**
        百科列表
         */
        fun apiSWiki(page: Int?, class_id: Int?): Observable<BaseListV2Data<BaikeListBean>> {
            // class_id filters the list, and both parameters may be null.
            return HttpManager.getV2(API_S_WIKI)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .params("class_id", class_id?.toString())
                .execute(object : TypeToken<BaseListV2Data<BaikeListBean>>() {}.type)
        }

        /**
        百科详情
         */
        fun apiSWikiShow(id: Int?): Observable<BaikeDetailBean> {
            // The id is appended after a "/" to the private show path, for example
            // api/s/wiki/show/5.
            return HttpManager.getV2("$API_S_WIKI_SHOW/${id?.toString()}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<BaikeDetailBean>() {}.type)
        }
        /**
        我的课程--结束的课程显示
         */
        fun s_mykc_end_show(class_id: String?): Observable<ArrayList<ShowClass>> {
            // class_id is already a String and is passed through unchanged.
            return HttpManager.getV2(S_MYKC_END_SHOW)
                .headers("DOMAIN", "V2")
                .params("class_id", class_id)
                .execute(object : TypeToken<ArrayList<ShowClass>>() {}.type)
        }

        /**
        论课列表
         */
        fun s_review(): Observable<BaseListV2Data<MyCourseData>> {
            // Sends no page parameter, even though the reply is parsed as the paged BaseListV2Data
            // envelope.
            return HttpManager.getV2(S_REVIEW)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<BaseListV2Data<MyCourseData>>() {}.type)
        }

        /**
        论课显示
         */
        fun s_review_show(course_id: String?): Observable<ReviewClass> {
            // course_id is a String passed through unchanged, and the reply is parsed as
            // ReviewClass.
            return HttpManager.getV2(S_REVIEW_SHOW)
                .headers("DOMAIN", "V2")
                .params("course_id", course_id)
                .execute(object : TypeToken<ReviewClass>() {}.type)
        }
        /**
        我的课程--确认
         */
        fun s_mykc_confirm(id: String?, class_id: String?): Observable<Any> {
            // The confirmation is sent as a GET with id and class_id, and the reply is parsed as
            // Any.
            return HttpManager.getV2(S_MYKC_CONFIRM)
                .headers("DOMAIN", "V2")
                .params("id", id)
                .params("class_id", class_id)
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
        我的试听课
         */
        fun s_myaudition(): Observable<ArrayList<MyCourseData>> {
            // Like s_mykc, it returns a bare ArrayList with no paging.
            return HttpManager.getV2(S_MYAUDITION)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<ArrayList<MyCourseData>>() {}.type)
        }

        /**
        我的试听课--已结束
         */
        fun s_myaudition_end(page: Int?): Observable<BaseListV2Data<MyCourseData>> {
            // This is the paged list of ended auditions, matching s_mykc_end in shape.
            return HttpManager.getV2(S_MYAUDITION_END)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListV2Data<MyCourseData>>() {}.type)
        }

        /**
        试听课程详情
         */
        fun sAuditionDetail(id: Int?): Observable<CourseDetailShiTing> {
            // S_AUDITION_DETAIL has the same text as S_AUDITION, so the detail path is the list
            // path plus "/" and the id.
            return HttpManager.getV2("$S_AUDITION_DETAIL/${id?.toString()}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<CourseDetailShiTing>() {}.type)
        }
        /**
        公开课阶段等级
         */
        fun apiSOpenPhaseLevel(): Observable<PhaseLevel> {
            // Takes no parameters; it is the open-course counterpart of s_kc_phase_level.
            return HttpManager.getV2(API_S_OPEN_PHASE_LEVEL)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<PhaseLevel>() {}.type)
        }
        /**
        公开课列表
         */
        fun apiSOpen(page: Int?, phase: Int?, level: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
            // Has the same parameters and parsed type as s_kc and s_audition.
            return HttpManager.getV2(API_S_OPEN)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .params("phase", phase?.toString())
                .params("level", level?.toString())
                .execute(object : TypeToken<BaseListV2Data<CourseListv2Bean>>() {}.type)
        }
        /**
        录播课列表
         */
        fun apiSRecording(page: Int?): Observable<BaseListV2Data<CourseRecordedBean>> {
            // The endpoint is chosen on every call from UserInfoSp's login flag: logged-in users
            // get S_RECORDING and others get S_RECORDING_NO_LOGIN. The check runs when the request
            // is built, so a login between calls changes the next call's path.
            return HttpManager.getV2(if (UserInfoSp.instance.isLogin()) S_RECORDING else S_RECORDING_NO_LOGIN)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListV2Data<CourseRecordedBean>>() {}.type)
        }

        /**
        录播课知识列表
         */
        fun apiSRecordingMenu(id: String?, page: Int?): Observable<BaseListV2Data<RecordMenuBean>> {
            // Uses the same login-based switch as apiSRecording, choosing between S_RECORDING_MENU
            // and S_RECORDING_MENU_NO_LOGIN.
            return HttpManager.getV2(if (UserInfoSp.instance.isLogin()) S_RECORDING_MENU else S_RECORDING_MENU_NO_LOGIN)
                .headers("DOMAIN", "V2")
                .params("id", id)
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListV2Data<RecordMenuBean>>() {}.type)
        }
        /**
        保存录播课进度
         */
        fun apiSaveLearningProgress(id: String?, menu_id: String?): Observable<Any> {
            // POSTs the course id and menu_id as Strings, and the reply is parsed as Any.
            return HttpManager.postV2(S_SAVE_LEARNING_PROGRESS)
                .headers("DOMAIN", "V2")
                .params("id", id)
                .params("menu_id", menu_id)
                .execute(object : TypeToken<Any>() {}.type)
        }
        /**
        录播课购买
         */
        fun apiSRecordingBuyWx(id: Int?): Observable<WXPayBean> {
            // This order is sent with getV2, whereas the s_kc and wisdom orders use postV2. The
            // fixed fields are the same, and pay_type "2" pairs with WXPayBean.
            return HttpManager.getV2(API_S_RECORDING_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("id", id?.toString())
                .params("pay_type", "2")
                .params("return_url", "123")
                .execute(object : TypeToken<WXPayBean>() {}.type)
        }
        /**
        录播课购买
         */
        fun apiSRecordingBuyAli(id: Int?): Observable<AliPayBean> {
            // Identical to apiSRecordingBuyWx except that pay_type is "1" and the reply is parsed
            // as AliPayBean.
            return HttpManager.getV2(API_S_RECORDING_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("id", id?.toString())
                .params("pay_type", "1")
                .params("return_url", "123")
                .execute(object : TypeToken<AliPayBean>() {}.type)
        }
        /**
        公开课详情
         */
        fun apiSOpenShow(id: Int?): Observable<CoursePublicDetailBean> {
            // The path is built with + and a template; id 7 gives api/s/open/show/7.
            return HttpManager.getV2(API_S_OPEN_SHOW+"/${id?.toString()}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<CoursePublicDetailBean>() {}.type)

        }
        /**
        智慧课程类别
         */
        fun apiSWisdomClass(): Observable<ArrayList<CommClassBean>> {
            // Takes no parameters and returns the category list; its ids can be passed as class_id
            // to apiSWisdom.
            return HttpManager.getV2(API_S_WISDOM_CLASS)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<ArrayList<CommClassBean>>() {}.type)

        }

        /**
        智慧课程列表
         */
        fun apiSWisdom(page: Int?, class_id: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
            // page and class_id are optional and go through ?.toString().
            return HttpManager.getV2(API_S_WISDOM)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .params("class_id", class_id?.toString())
                .execute(object : TypeToken<BaseListV2Data<CourseListv2Bean>>() {}.type)
        }

        /**
        智慧课程详情
         */
        fun apiSWisdomShow(id: Int?): Observable<CourseSmartDetailBean> {
            // The id is appended to the private wisdom show path, the same way as apiSOpenShow.
            return HttpManager.getV2(API_S_WISDOM_SHOW+"/${id?.toString()}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<CourseSmartDetailBean>() {}.type)
        }

        /**
        智慧课程免费试听
         */
        fun apiSWisdomBuy(id: Int?): Observable<Any> {
            // Uses pay_type "0" with the reply parsed as Any, so no payment bean is returned. The
            // doc comment marks this as a free trial.
            return HttpManager.postV2(API_S_WISDOM_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("id", id?.toString())
                .params("pay_type", "0")
                .params("return_url", "123")
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
        智慧课程购买
         */
        fun apiSWisdomBuyWx(id: Int?): Observable<WXPayBean> {
            // pay_type "2" with a WXPayBean reply, posted to the same path as apiSWisdomBuy.
            return HttpManager.postV2(API_S_WISDOM_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("id", id?.toString())
                .params("pay_type", "2")
                .params("return_url", "123")
                .execute(object : TypeToken<WXPayBean>() {}.type)
        }
        /**
         * pay_type "1" with an AliPayBean reply; otherwise the same as apiSWisdomBuyWx.
         */
        fun apiSWisdomBuyAli(id: Int?): Observable<AliPayBean> {
            return HttpManager.postV2(API_S_WISDOM_BUY)
                .headers("DOMAIN", "V2")
                .params("form", "app")
                .params("id", id?.toString())
                .params("pay_type", "1")
                .params("return_url", "123")
                .execute(object : TypeToken<AliPayBean>() {}.type)
        }

        /**
         * page is a non-null Int. Rows are parsed as ExerciseBean inside the V2 paged envelope.
         */
        fun homework_result_app(page: Int): Observable<BaseListV2Data<ExerciseBean>> {
            return HttpManager.getV2(HOMEWORK_RESULT_APP)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(object : TypeToken<BaseListV2Data<ExerciseBean>>() {}.type)
        }


    }
}
