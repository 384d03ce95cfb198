/*
 * Wraps the PK quiz and ranking endpoints as Rx Observables. Each method builds a request through
 * HttpManager, adds its params as text and calls execute with a Gson TypeToken, so the reply is
 * parsed into the bean type named in the signature. The tab_three_normal calls use plain get or
 * post. The examination and ranking calls use getV2 or postV2 and also set a DOMAIN header of V2.
 * The object keeps no state between calls, and nothing is sent until a caller subscribes to the
 * returned Observable.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.pk.PkCategoryBean
import com.jalvazo.yuhui.bean.pk.PkLevelBean
import com.jalvazo.yuhui.bean.pk.PkNotesBean
import com.jalvazo.yuhui.bean.pk.PkPhaseBean
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.jalvazo.yuhui.bean.pk.PkYou
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.io.File

/**
 * Holds only path constants and stateless request builders. Every path is relative except the two
 * ranking list paths, which begin with a slash.
 */
object PkService {
    /**
     * These six paths are only used by the V2 methods below, each of which adds the DOMAIN V2
     * header.
     */
    const val RANKING_SAVE = "api/s/ranking/save"
    const val RANKING_NON_LOGIN_LIST = "/api/s/ranking/non_login_list"
    const val RANKING_LIST = "/api/s/ranking/list"
    const val EXAMINATION_CATEGORY = "api/s/examination/category"
    const val EXAMINATION_PROJECT = "api/s/examination/project"
    const val GET_PAPER_ID = "api/s/examination/get_paper_id"

    /**
     * The paths from here on go through plain HttpManager get or post, with no DOMAIN header.
     */
    const val PK_TYPE_LIST = "api/student/tab_three_normal/pk_type_list" //分类
    const val PK_PHASE_LIST = "api/student/tab_three_normal/pk_phase_list" //难度
    const val PK_EXAM_BANK_LIST2 =
        "api/student/tab_three_normal/pk_exam_bank_list2" //选择题
    const val PK_EXAM_BANK_LIST = "api/student/tab_three_normal/pk_exam_bank_list" //选择题
    const val PK_PAIHANG_LIST = "api/student/tab_three_normal/pk_paihang_list" //排行榜
    const val PK_RESULT = "api/student/pk_result"
    const val PK_APPOINTMENT = "api/student/tab_three_normal/pk_appointment" //保存用户信息

    const val PK_LEVEL_LIST = "api/student/tab_three_normal/pk_level_list" //等级排行

    /**
     * 分类
     */
    fun pk_type_list(): Observable<List<PkTypeBean>> = HttpManager.get("${PK_TYPE_LIST}")
        .execute(object : TypeToken<List<PkTypeBean>>() {}.type)

    /**
     * 难度
     */
    fun pk_phase_list(): Observable<List<PkPhaseBean>> = HttpManager.get("${PK_PHASE_LIST}")
        .execute(object : TypeToken<List<PkPhaseBean>>() {}.type)


    fun pk_level_list(): Observable<List<PkLevelBean>> = HttpManager.get("${PK_LEVEL_LIST}")
        .execute(object : TypeToken<List<PkLevelBean>>() {}.type)

    /**
     * type_id is turned into decimal text before it is set, so 3 is sent as type_id=3.
     */
    fun pk_paihang_list(type_id: Int): Observable<List<PkPhbBean>> = HttpManager.get("${PK_PAIHANG_LIST}")
        .params("type_id", type_id.toString())
        .execute(object : TypeToken<List<PkPhbBean>>() {}.type)


    /**
     * The reply is read as a BaseListData wrapper around PkNotesBean items, not as a bare list
     * like the other list calls here.
     */
    fun pk_result(pktype: Int): Observable<BaseListData<PkNotesBean>> =
        HttpManager.get("${PK_RESULT}").params("pktype", pktype.toString())
            .execute(object : TypeToken<BaseListData<PkNotesBean>>() {}.type)


    /**
     * Sent as a POST with text fields and a file part. The avatar is wrapped in a one-element list
     * for addFileParams even when it is null.
     */
    fun pk_appointment(
        name: String?,
        avatar: File?,
        school: String?
    ): Observable<PkYou> = HttpManager.post("${PK_APPOINTMENT}")
        .params("name", name)
        .params("school", school)
        .addFileParams("avatar", arrayListOf(avatar), null)
        .execute(object : TypeToken<PkYou>() {}.type)

    /**
     * Each nullable Int goes through toString, and Kotlin turns a null receiver into the text
     * null, so a missing level is sent as level=null. The reply is typed as Any, so callers get an
     * untyped result.
     */
    fun pk_exam_bank_list(
        type_id: Int?,
        phase: Int?,
        level: Int?,
    ): Observable<Any> = HttpManager.post("${PK_EXAM_BANK_LIST}")
        .params("type_id", type_id.toString())
        .params("phase", phase.toString())
        .params("level", level.toString())
        .execute(object : TypeToken<Any>() {}.type)

    /**
     * Returns an ArrayList rather than a List, as do the other V2 calls below.
     */
    fun examination_category(): Observable<ArrayList<PkCategoryBean>> = HttpManager.getV2("${EXAMINATION_CATEGORY}")
        .headers("DOMAIN", "V2")
        .execute(object : TypeToken<ArrayList<PkCategoryBean>>() {}.type)

    fun examination_project(): Observable<ArrayList<CommClassBean>> = HttpManager.getV2("${EXAMINATION_PROJECT}")
        .headers("DOMAIN", "V2")
        .execute(object : TypeToken<ArrayList<CommClassBean>>() {}.type)

    /**
     * This function shares its name with the path constant. Inside the string template, the bare
     * name resolves to the constant, not to this function.
     */
    fun GET_PAPER_ID(category_id: String?, project_id: String?): Observable<PkTestBean> =
        HttpManager.getV2("${GET_PAPER_ID}")
            .headers("DOMAIN", "V2")
            .params("project_id", project_id)
            .params("category_id", category_id)
            .execute(object : TypeToken<PkTestBean>() {}.type)

    /**
     * PK模分类提交成绩
     */
    fun ranking_save(
        project_id: String?,
        category_id: String?,
        score: String?,
        pager_id: String?
    ): Observable<Any> = HttpManager.postV2("${RANKING_SAVE}")
        .headers("DOMAIN", "V2")
        .params("project_id", project_id)
        .params("category_id", category_id)
        .params("pager_id", pager_id)
        .params("score", score)
        .execute(object : TypeToken<Any>() {}.type)

    /**
     * PK模式获取排行榜(登录前)
     */
    fun ranking_non_login_list(category_id: String?, project_id: String?): Observable<ArrayList<PkPhbBean>> =
        HttpManager.getV2("${RANKING_NON_LOGIN_LIST}")
            .headers("DOMAIN", "V2")
            .params("project_id", project_id)
            .params("category_id", category_id)
            .execute(object : TypeToken<ArrayList<PkPhbBean>>() {}.type)


    /**
     * PK模式获取排行榜(登录后)
     */
    fun ranking_list(category_id: String?, project_id: String?): Observable<ArrayList<PkPhbBean>> =
        HttpManager.getV2("${RANKING_LIST}")
            .headers("DOMAIN", "V2")
            .params("project_id", project_id)
            .params("category_id", category_id)
            .execute(object : TypeToken<ArrayList<PkPhbBean>>() {}.type)
}
