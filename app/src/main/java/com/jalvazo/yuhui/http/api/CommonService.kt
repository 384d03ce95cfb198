/*
 * Exposes the app's backend calls as RxJava Observables, one function per endpoint, with the
 * endpoint paths kept as constants. Each function picks a request builder from HttpManager by verb
 * and API generation (get, post, getV2 or postV2). It then chains the parameters and ends with
 * execute, passing a Gson Type so the reply is parsed into the named bean. Every V2 call also sets
 * the header DOMAIN to V2. The two upload functions add a file part with a progress callback. No
 * state is shared between calls, so they can be made in any order.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.audio.AudioRecordBean
import com.jalvazo.yuhui.bean.common.AudioUploadBean
import com.jalvazo.yuhui.bean.common.BannerBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.common.CurriculumTypeBean
import com.jalvazo.yuhui.bean.common.DicBean
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.common.LiveBean
import com.jalvazo.yuhui.bean.common.QuestionBean
import com.jalvazo.yuhui.bean.common.TalkCloudLiveBean
import com.jalvazo.yuhui.bean.common.UploadBean
import com.jalvazo.yuhui.bean.course.TeacherInfoBean
import com.jalvazo.yuhui.http.HttpManager
import com.fdy.common.http.body.ProgressResponseCallBack
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import java.io.File

/**
 * Holds no instance state. All functions sit in the companion object, so callers use them as
 * CommonService.getSms(...) and never create a CommonService.
 */
class CommonService {

    /**
     * Every execute call gets its Type from an anonymous TypeToken subclass. A nested generic such
     * as BaseListData<BannerBean> loses its type argument at runtime, and the subclass keeps it
     * for Gson. Calls that return Observable<Any> give the caller only an untyped body, with no
     * bean to read fields from.
     */
    companion object {

        /**
         * get_room sends teacher_id, course_id, detemine_id and list_id with a plain GET and
         * parses a LiveBean. The Int? values go through toString(), so a null argument is sent as
         * the text "null".
         */
        const val GET_ROOM = "api/student/gensee/get_room"
        /**
         * getTalkCloudroom sends course_id, detemine_id and list_id to this path and parses a
         * TalkCloudLiveBean.
         */
        const val TALKCLOUD_GET_ROOM = "api/student/talkcloud/get_room"
        /**
         * get_banner and get_bannernNew both call this path with mobi=1. They differ only in the
         * type parameter, 1 versus 5, and both return a BaseListData of BannerBean.
         */
        const val GET_BANNER = "api/common/other/get_banner"
        /**
         * set_collection, unset_collection and is_collection share one shape. Each is a GET with
         * type fixed to 1 plus collection and collection_id, and each answer is parsed as Any.
         */
        const val SET_COLLECTION = "api/common/user/set_collection"
        /**
         * Uses the same parameters as SET_COLLECTION, so each pair of calls differs only in this
         * path.
         */
        const val UNSET_COLLECTION = "api/common/user/unset_collection"
        /**
         * Even the status query parses its answer as Any, so a caller must read the raw structure
         * itself to learn the state.
         */
        const val IS_COLLECTION = "api/common/user/is_collection"
        /**
         * curriculum_type sends its Int type as a string and returns a BaseListData of
         * CurriculumTypeBean.
         */
        const val CURRICULUM_TYPE = "api/student/st/curriculum_type"
        /**
         * common_dist_get_list passes the caller's type and receives a BaseListData of DicBean for
         * that type.
         */
        const val COMMON_DIST_GET_LIST = "api/common/dist/get_list"
        /**
         * getTeacherInfo sends its id argument under the key uid, not id.
         */
        const val TEACHER_INFO = "api/student/course/teacher_info"
        /**
         * clear_message uses safe calls, so a null type or if_all reaches params as null rather
         * than as the text "null". How a null value is handled is left to HttpManager's builder.
         */
        const val CLEAR_MESSAGE = "api/student/clear_message"
        /**
         * getSms takes a non-null phone and Int type, so both are always sent as real values. The
         * reply is parsed into a CodeBean.
         */
        const val GET_SMS = "api/common/user/get_sms"
        /**
         * get_problem converts type, p0 and p1 with plain toString(). For example, get_problem(2,
         * null, 10) sends p0=null as text.
         */
        const val GET_PROBLEM = "api/common/system/get_problem"
        /**
         * create_problem posts type_id and content. A null type_id falls back to "1", so
         * create_problem(null, "hi") sends type_id=1.
         */
        const val CREATE_PROBLEM = "api/common/system/create_problem"
        /**
         * s_reg_code and s_log_code build identical V2 POSTs with mobile, sessionId, token, sig,
         * scene and from=app. Only the path chosen here or in S_LOGIN_CODE tells them apart.
         */
        const val S_REG_CODE = "api/s/reg-code"
        /**
         * The login-code call reuses the registration-code parameter list unchanged, so a
         * parameter change usually has to be made in both functions.
         */
        const val S_LOGIN_CODE = "api/s/login-code"
        /**
         * s_mykc_join sends class_id and a key spelled atalog_id via getV2. The server's expected
         * key must match that spelling exactly.
         */
        const val S_MYKC_JOIN = "api/s/mykc/join"
        /**
         * s_myaudition_join sends only audition_id. Like the other join calls, it parses a
         * JoinLiveBean.
         */
        const val S_MYAUDITION_JOIN = "api/s/myaudition/join"
        /**
         * sWisdomJoin sends a single id. It shares the JoinLiveBean result type with the other
         * join and playback calls, so callers can handle them the same way.
         */
        const val S_WISDOM_JOIN = "api/s/mywisdom/join"
        /**
         * upload posts the file under the part name "file" and hands callBack to the builder for
         * progress. uploadAudio calls a literal path rather than a constant. It sends the fields
         * of bean.param and names its file part by bean.fileName.
         */
        const val API_UPLOAD = "api/upload"
        /**
         * coll posts user_type=1, type and target_id to this path. The leading slash differs from
         * the other paths, so how the base URL is joined decides the final address.
         */
        const val COLLECTION = "/api/s/collection"
        /**
         * isColl sends the same three parameters as coll, but with getV2 instead of postV2, and it
         * parses a CollBean rather than Any.
         */
        const val COLLECTED = "/api/s/collection/collected"
        /**
         * playback takes its argument as romm_id but sends it under the key room_id, parsing a
         * JoinLiveBean.
         */
        const val PLAYBACK = "api/s/playback"


        /**
         * 获取验证码
         */
        fun getSms(phone: String, type: Int): Observable<CodeBean> = HttpManager.get(GET_SMS).params("phone", phone)
            .params("type", type.toString()).execute<CodeBean>(
                object :
                    TypeToken<CodeBean>() {}.type
            )

        /**
         * 获取顶部banner
         */
        fun get_banner(): Observable<BaseListData<BannerBean>> =
            HttpManager.get(GET_BANNER).params("mobi", "1").params("type", "1")
                .execute<BaseListData<BannerBean>>(
                    object :
                        TypeToken<BaseListData<BannerBean>>() {}.type
                )

        /**
         * 获取顶部banner
         */
        fun get_bannernNew(): Observable<BaseListData<BannerBean>> =
            HttpManager.get(GET_BANNER).params("mobi", "1").params("type", "5")
                .execute<BaseListData<BannerBean>>(
                    object :
                        TypeToken<BaseListData<BannerBean>>() {}.type
                )

        /**
         * 获取传入type的字典，传入type获取type字典
         */
        fun common_dist_get_list(type: Int): Observable<BaseListData<DicBean>> = HttpManager.get(COMMON_DIST_GET_LIST)
            .params("type", type.toString()).execute<BaseListData<DicBean>>(
                object :
                    TypeToken<BaseListData<DicBean>>() {}.type
            )

        /**
         * 筛选项
         */
        fun curriculum_type(type: Int): Observable<BaseListData<CurriculumTypeBean>> =
            HttpManager.get(CURRICULUM_TYPE).params("type", type.toString())
                .execute<BaseListData<CurriculumTypeBean>>(
                    object :
                        TypeToken<BaseListData<CurriculumTypeBean>>() {}.type
                )


        /**
         * 问题FAQ
         */
        fun get_problem(type: Int?, p0: Int?, p1: Int?): Observable<BaseListData<QuestionBean>> =
            HttpManager.get(GET_PROBLEM).params("type", type.toString()).params("p0",p0.toString()).params("p1",p1.toString())
                .execute<BaseListData<QuestionBean>>(
                    object :
                        TypeToken<BaseListData<QuestionBean>>() {}.type
                )

        /**
         * 提交问题
         */
        fun create_problem(type_id: Int?, content: String?): Observable<Any> =
            HttpManager.post(CREATE_PROBLEM).params("type_id", type_id?.toString() ?: "1").params("content",content)
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )



        /**
        取消收藏
         */
        fun unset_collection(collection: Int?, collection_id: Int?): Observable<Any> =
            HttpManager.get(UNSET_COLLECTION).params("type", "1").params("collection",collection.toString()).params("collection_id",collection_id.toString())
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )
        /**
        收藏
         */
        fun set_collection(collection: Int?, collection_id: Int?): Observable<Any> =
            HttpManager.get(SET_COLLECTION).params("type", "1").params("collection",collection.toString()).params("collection_id",collection_id.toString())
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )

        /**
        收藏状态
         */
        fun is_collection(collection: Int?, collection_id: Int?): Observable<Any> =
            HttpManager.get(IS_COLLECTION).params("type", "1").params("collection",collection.toString()).params("collection_id",collection_id.toString())
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )


        /**
         * 清空未读消息
         */
        fun clear_message(type: Int?, if_all: Int?): Observable<Any> =
            HttpManager.get(CLEAR_MESSAGE).params("type", type?.toString()).params("if_all",if_all?.toString())
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )




        /**
         *  获取直播房间数据
         */
        fun get_room(teacher_id: Int?, course_id: Int?, detemine_id: Int?, list_id: Int?): Observable<LiveBean> =
            HttpManager.get(GET_ROOM).params("teacher_id", teacher_id.toString()).params("course_id",course_id.toString()).params("detemine_id",detemine_id.toString())
                .params("list_id", list_id.toString())
                .execute<LiveBean>(object : TypeToken<LiveBean>() {}.type)


        /**
         *  获取直播房间数据 talkcloud
         */
        fun getTalkCloudroom(teacher_id: Int?, course_id: Int?, detemine_id: Int?, list_id: Int?): Observable<TalkCloudLiveBean> =
            HttpManager.get(TALKCLOUD_GET_ROOM).params("course_id", course_id.toString()).params("detemine_id", detemine_id.toString())
                .params("list_id", list_id.toString())
                .execute<TalkCloudLiveBean>(object : TypeToken<TalkCloudLiveBean>() {}.type)



        /**
         * 获取导师信息
         * id：导师id
         */
        fun getTeacherInfo(id: Int): Observable<TeacherInfoBean> =
            HttpManager.get(TEACHER_INFO).params("uid", id.toString())
                .execute<TeacherInfoBean>(object : TypeToken<TeacherInfoBean>() {}.type)

        /**
         * 注册验证码
         */
        fun s_reg_code(mobile: String?,sessionId: String?,token: String?,sig: String?,scene: String?): Observable<Any> =
            HttpManager.postV2(S_REG_CODE).headers("DOMAIN","V2").params("mobile", mobile).params("sessionId",sessionId).params("token",token)
                .params("sig", sig).params("scene", scene).params("from","app")
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )

        /**
         * 登录验证码
         */
        fun s_log_code(mobile: String?,sessionId: String?,token: String?,sig: String?,scene: String?): Observable<Any> =
            HttpManager.postV2(S_LOGIN_CODE).headers("DOMAIN","V2").params("mobile", mobile).params("sessionId",sessionId).params("token",token)
                .params("sig", sig).params("scene", scene).params("from","app")
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )

        /**
         * s端根据点播课程加入直播
         * class_id： 直播id
         * atalog_id： 对象id
         */
        fun s_mykc_join(class_id: String?,atalog_id: String?): Observable<JoinLiveBean> =
            HttpManager.getV2(S_MYKC_JOIN).headers("DOMAIN","V2")
                .params("class_id", class_id).params("atalog_id",atalog_id)
                .execute<JoinLiveBean>(
                    object :
                        TypeToken<JoinLiveBean>() {}.type
                )


        /**
         * s端根据试听课程加入直播
         * audition_id： 直播id
         */
        fun s_myaudition_join(audition_id: String?): Observable<JoinLiveBean> =
            HttpManager.getV2(S_MYAUDITION_JOIN).headers("DOMAIN","V2")
                .params("audition_id", audition_id)
                .execute<JoinLiveBean>(
                    object :
                        TypeToken<JoinLiveBean>() {}.type
                )


        /**
         * s端根据讲座课程加入直播
         * id： 直播id
         */
        fun sWisdomJoin(id: String?): Observable<JoinLiveBean> =
            HttpManager.getV2(S_WISDOM_JOIN).headers("DOMAIN","V2")
                .params("id", id )
                .execute<JoinLiveBean>(
                    object :
                        TypeToken<JoinLiveBean>() {}.type
                )


        /**
         * 上传文件
         */
        fun upload(
            file: File?,
            callBack: ProgressResponseCallBack?
        ): Observable<UploadBean> = HttpManager.postV2(API_UPLOAD).headers("DOMAIN","V2").params("file", file, callBack)
            .execute<UploadBean>(object : TypeToken<UploadBean>() {}.type)

        /**
         * 上传录音
         */
        fun uploadAudio(
            bean: AudioRecordBean,
            file: File,
            callBack: ProgressResponseCallBack?
        ): Observable<AudioUploadBean> = HttpManager.postV2("api/s/h5/set-order-upload").headers("DOMAIN","V2")
            .params("id",bean.param.id)
            .params("token",bean.param.token)
            .params("app_type",bean.param.app_type)
            .params("refText",bean.param.refText)
            .params("order",bean.param.order)
            .params("h5_menu_id",bean.param.h5_menu_id.toString())
            .params("p_id",bean.param.p_id)
            .params("menu_id",bean.param.menu_id)
            .params(bean.fileName, file, callBack)
            .execute<AudioUploadBean>(object : TypeToken<AudioUploadBean>() {}.type)


        /**
         * 收藏和取消收藏
         */
        fun coll(type: Int?, target_id: String?): Observable<Any> =
            HttpManager.postV2(COLLECTION).headers("DOMAIN","V2").params("user_type","1").params("type",type?.toString()).params("target_id",target_id)
                .execute<Any>(
                    object :
                        TypeToken<Any>() {}.type
                )
        /**
         * 是否收藏
         */
        fun isColl(type: Int?, target_id: String?): Observable<CollBean> =
            HttpManager.getV2(COLLECTED).headers("DOMAIN","V2").params("user_type","1").params("type",type?.toString()).params("target_id",target_id)
                .execute<CollBean>(
                    object :
                        TypeToken<CollBean>() {}.type
                )

        /**
         * 回放
         */
        fun playback(romm_id: String?): Observable<JoinLiveBean> =
            HttpManager.getV2(PLAYBACK).headers("DOMAIN","V2").params("room_id",romm_id)
                .execute<JoinLiveBean>(
                    object :
                        TypeToken<JoinLiveBean>() {}.type
                )




    }

}
