/*
 * Wraps the student account's server endpoints as static calls that each build one HTTP request
 * and return an RxJava Observable of the parsed reply. Every function follows the same chain: it
 * picks a builder from HttpManager (get, post, getV2 or postV2) with a path constant, may add a
 * DOMAIN header, adds form or multipart params, and ends with execute, whose Gson TypeToken type
 * decides which bean the response body becomes. The functions share no state and can be called in
 * any order. Paged lists send a page number, and most of them return the BaseListV2Data wrapper.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.LearningRecordBean
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.jalvazo.yuhui.bean.mine.ConvertNotes
import com.jalvazo.yuhui.bean.mine.FavCourse
import com.jalvazo.yuhui.bean.mine.FavStage
import com.jalvazo.yuhui.bean.mine.FavTeacher
import com.jalvazo.yuhui.bean.mine.IntegtalPrdBean
import com.jalvazo.yuhui.bean.mine.IntegtalTaskBean
import com.jalvazo.yuhui.bean.mine.KcBean
import com.jalvazo.yuhui.bean.mine.MedalWallBean
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.bean.mine.MyFavItemDataBean
import com.jalvazo.yuhui.bean.mine.MyTeacherBean
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.jalvazo.yuhui.bean.mine.NextTextResultBean
import com.jalvazo.yuhui.bean.mine.OfflineBean
import com.jalvazo.yuhui.bean.mine.PrdDetailBean
import com.jalvazo.yuhui.bean.mine.SignInInfoBean
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.http.HttpManager
import com.blankj.utilcode.util.StringUtils
import com.fdy.common.http.body.ProgressResponseCallBack
import com.fdy.common.http.model.HttpParams
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable
import okhttp3.MediaType
import java.io.File

/**
 * Has no instance members. Every endpoint lives in the companion object, so callers write
 * MineService.name() without creating an object.
 */
class MineService {

    /**
     * Every postV2/getV2 call below adds the header DOMAIN: V2, and every post/get call omits it.
     * Keep that pairing when adding endpoints.
     */
    companion object {
        /**
         * Target of create_order, which posts the goods id under the key goods_id together with an
         * address_id.
         */
        const val CREATE_ORDER = "api/s/mall/goods/buy"            //兑换礼品

        /**
         * Read page by page by get_order_list, whose rows parse as ConvertNotes.
         */
        const val GET_ORDER_LIST = "api/s/mall/orders"             //兑换记录

        const val INTEGRAL_SHOP_INFO = "api/s/mall/goods/info"      //积分详情

        /**
         * Reached through plain post without the DOMAIN header, unlike the other points-mall paths
         * near it.
         */
        const val SET_TASK = "api/common/task/get_jifen"              //完成线程 积分+

        const val ADDRESS = "api/s/address"                     //我的地址

        /**
         * chg_address posts here with the same fields that sh_address posts to ADDRESS, plus an id
         * naming the record.
         */
        const val ADDRESS_UPDATE = "api/s/address/update"                     //修改地址

        const val CHG_ADDRESS = "api/student/chg_address"       //修改地址

        const val DEL_ADDRESS = "api/student/del_address"       //删除地址

        const val SH_ADDRESS = "api/student/sh_address"

        /**
         * Target of setFilevideo's multipart upload of a first exam video.
         */
        const val EXAM_APP_SUBMIT = "api/s/exam/exam_app_submit"       //上传考试结果

        const val EXAM_LIST_DOWN = "api/s/exam/exam_list_down"                      //我的离线列表

        const val EXAM_LIST_DOWN_INFO = "api/s/exam/exam_list_down_info"          //我的离线详情

        /**
         * Sign-in state is read from this path, while sign-in itself is posted to the separate
         * SET_SIGN_IN path.
         */
        const val GET_SIGN_IN_INFO = "api/s/sign-list"                            //个人签到模块

        const val MY_TEACHER = "api/s/my-teacher"                            //我的老师

        const val INTEGRAL_SHOP = "api/s/mall/goods"                             //积分轩

        const val TASK_GET_LIST = "api/s/score/task"                             //积分任务

        /**
         * Read by review_result, which returns a bare List rather than a list wrapper.
         */
        const val REVIEW_RESULT = "api/s/exam/review_result"                             //我的考级

        /**
         * Target of my_exam_app_submit, which sends a result_id along with the video part.
         */
        const val MY_EXAM_APP_SUBMIT = "api/s/exam/my_exam_app_submit"          //重新上传视频

        /**
         * An api/student path read with plain get and no DOMAIN header. favCourse uses it with
         * typeid fixed at 6.
         */
        const val MY_FAV = "api/student/favorite"                          //我的收藏
        /**
         * These collection paths start with "/", while the other paths in this object do not.
         */
        const val COLLECTION_TEACHERS = "/api/s/collection/teachers"                          //我的收藏 老师
        const val OPEN_COURSE = "/api/s/collection/open_course"                          //我的体验课
        const val OPEN_AUDITION = "/api/s/collection/audition"                          //我的试听课
        const val ACTIVITIES = "/api/s/collection/activities"                          //收藏的活动
        const val OPEN_KC = "/api/s/collection/kc"                          //我的课程
        const val OPEN_WISDOM = "/api/s/collection/wisdom"                          //我的智慧
        /**
         * Used by stageSigned, whose rows parse as StageBean rather than one of the Fav beans.
         */
        const val STAGE_SIGNED = "/api/s/stage/signed"                          //我的活动

        /**
         * Read with plain get by my_get_pager_problem, where result_id may be left null.
         */
        const val MY_GET_PAGER_PROBLEM = "api/student/my_get_pager_problem"    //找出一道未解答的题

        const val MEDAL_WALL_LIST = "api/s/recording/medal"                         //获得勋章

        /**
         * Read by learningRecordList through getV2 with the V2 header, one page at a time.
         */
        const val LEARNING_RECORD_LIST = "api/s/h5/get-order-sound-list"          //学习记录

        /**
         * Despite its name, this is the path for every profile edit in this file: nickname,
         * realname, age, gender, birthday, grade, and the avatar as either a string or a file.
         */
        const val SET_NICKNAME = "api/s/edit-student"   //修改昵称

        const val SET_PHONE = "api/s/edit-mobile"   //修改手机号

        /**
         * Fetched by getMineInfo with plain get and no params at all.
         */
        const val GET_MINE_INFO = "api/student/student_info"   //获取我的个人信息

        /**
         * Posted by signIn with type fixed at 1.
         */
        const val SET_SIGN_IN = "api/s/sign"      //点击签到

        /**
         * Sends the value of old_password under the key old_password, and the note beside that
         * parameter marks it as the current phone number. The reply is parsed as Any, so the
         * caller gets no typed field from it.
         */
        fun modifyMobile(
            old_password :String,//原手机号
            mobile :String,//新手机号
            code: String): Observable<Any> {
            // This literal path is the same string as SET_PHONE. All three fields are sent
            // together in one request.
            return HttpManager.postV2("api/s/edit-mobile")
                .headers("DOMAIN", "V2")
                .params("old_password", old_password)
                .params("mobile", mobile)
                .params("code", code)
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * Sends the value under the key nickname, while setNickChildName sends its argument under
         * realname.
         */
        fun setNickName(nickname: String): Observable<Any> {
            // setNickName, setGrade and setFile use post without the DOMAIN header, while the
            // other setters on the same path use postV2 with DOMAIN set to V2.
            return HttpManager.post(SET_NICKNAME)
                .params("nickname", nickname)
                .execute(object : TypeToken<Any>() {}.type)
        }
        /**
         * SET_NICKNAME is the shared profile-edit path. Each setter below sends exactly one field
         * to it, so one change never overwrites the others.
         */
        fun setNickChildName(nickname: String): Observable<Any> {
            // The argument is named nickname, but it is sent under the key realname. That is the
            // only difference from setNickName apart from the V2 builder and header.
            return HttpManager.postV2(SET_NICKNAME)
                .headers("DOMAIN", "V2")
                .params("realname", nickname)
                .execute(object : TypeToken<Any>() {}.type)
        }
        fun setAge(age:String): Observable<Any> {
            // age arrives as a String and is sent as given, with no parsing on the client.
            return HttpManager.postV2(SET_NICKNAME)
                .headers("DOMAIN", "V2")
                .params("age", age)
                .execute(object : TypeToken<Any>() {}.type)
        }
        fun setSex(sex:String): Observable<Any> {
            // The sex argument is sent under the key gender.
            return HttpManager.postV2(SET_NICKNAME)
                .headers("DOMAIN", "V2")
                .params("gender", sex)
                .execute(object : TypeToken<Any>() {}.type)
        }
        fun setBirthdy(birthdy:String): Observable<Any> {
            // The value goes out under the key birthday exactly as the caller formatted it. This
            // code does not convert or check any date format.
            return HttpManager.postV2(SET_NICKNAME)
                .headers("DOMAIN", "V2")
                .params("birthday", birthdy)
                .execute(object : TypeToken<Any>() {}.type)
        }
        /**
         * Accepts a nullable String and passes it to params unchanged. This is the text form of
         * the avatar, and setFile uploads an image under the same avatar key.
         */
        fun setAvatar(avatar: String?): Observable<Any> {
            return HttpManager.postV2(SET_NICKNAME)
                .headers("DOMAIN", "V2")
                .params("avatar", avatar)
                .execute(object : TypeToken<Any>() {}.type)
        }
        fun setGrade(grade: String): Observable<Any> {
            // Uses plain post and no DOMAIN header, like setNickName.
            return HttpManager.post(SET_NICKNAME)
                .params("grade", grade)
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * Sends no params, and the reply parses straight into one MineInfoBean.
         */
        fun getMineInfo(): Observable<MineInfoBean> {
            return HttpManager.get(GET_MINE_INFO)
                .execute(object : TypeToken<MineInfoBean>() {}.type)
        }

        /**
         * type	int	1签到
         */
        fun signIn(): Observable<Any> {
            // type is fixed at "1", which the doc above defines as sign-in.
            return HttpManager.postV2(SET_SIGN_IN)
                .headers("DOMAIN", "V2")
                .params("type", "1")
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * Uses getV2, while signIn uses postV2. Both send type 1 to their own path.
         */
        fun getSignInInfo(): Observable<SignInInfoBean> {
            // The same fixed type "1" as signIn, so the info returned concerns that sign-in kind.
            return HttpManager.getV2(GET_SIGN_IN_INFO)
                .headers("DOMAIN", "V2")
                .params("type", "1")
                .execute(object : TypeToken<SignInInfoBean>() {}.type)
        }

        /**
         * on_or_out	类型： 1线上，2线下
         */
        fun review_result(on_or_out: Int,
                          page: Int,
                          pageSize: Int): Observable<List<MyTestBean>> {
            // Both numbers are turned into text. For example, on_or_out 2, which the doc above
            // defines as offline, goes out as "2". The reply parses as a plain List of MyTestBean
            // with no paging wrapper.
            return HttpManager.getV2(REVIEW_RESULT)
                .headers("DOMAIN", "V2")
                .params("on_or_out", on_or_out.toString())
                .params("page", page.toString())
                .execute(object : TypeToken<List<MyTestBean>>() {}.type)
        }


        /**
         * search	为空时不按关键字筛选
         */
        fun my_teacher(search: String, page: Int): Observable<BaseListV2Data<MyTeacherBean>> {
            // StringUtils.isEmpty is true for null or zero length, so "" is sent as a null search
            // while "ab" is sent as "ab". A string of only spaces is not empty, so it is sent as
            // it stands.
            return HttpManager.getV2(MY_TEACHER)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .params("search", if (StringUtils.isEmpty(search)) null else search)
                .execute(object : TypeToken<BaseListV2Data<MyTeacherBean>>() {}.type)
        }

        /**
         * type	类型： 1积分
         */
        fun integral_shop(type: Int?, page: Int?, pageSize: Int?): Observable<BaseListV2Data<IntegtalPrdBean>> {
            // type and page call toString on nullable Ints, so a null arrives as the text "null".
            // get_order_list uses ?. instead, which passes a real null.
            return HttpManager.getV2(INTEGRAL_SHOP)
                .headers("DOMAIN", "V2")
                .params("type", type.toString())
                .params("page", page.toString())
                .execute(object : TypeToken<BaseListV2Data<IntegtalPrdBean>>() {}.type)
        }

        /**
         * Takes no paging or filter, and the task list comes back in a single BaseListV2Data.
         */
        fun task_get_list(): Observable<BaseListV2Data<IntegtalTaskBean>> {
            return HttpManager.getV2(TASK_GET_LIST)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<BaseListV2Data<IntegtalTaskBean>>() {}.type)
        }

        fun get_order_list(page: Int?, pageSize: Int?): Observable<BaseListV2Data<ConvertNotes>> {
            // page?.toString() gives null for a null page, and gives "2" for a page of 2.
            return HttpManager.getV2(GET_ORDER_LIST)
                .headers("DOMAIN", "V2")
                .params("page", page?.toString())
                .execute(object : TypeToken<BaseListV2Data<ConvertNotes>>() {}.type)
        }

        /**
         * id	商品id
         */
        fun integral_shop_info(shop_id: Int?): Observable<PrdDetailBean> {
            // The shop_id argument is sent under the key id, and the reply is a single
            // PrdDetailBean.
            return HttpManager.getV2(INTEGRAL_SHOP_INFO)
                .headers("DOMAIN", "V2")
                .params("id", shop_id.toString())
                .execute(object : TypeToken<PrdDetailBean>() {}.type)
        }

        /**
         * Uses plain post with no DOMAIN header. type is always "1" and id is the task's number as
         * text.
         */
        fun set_task(id: Int?): Observable<Any> {
            return HttpManager.post(SET_TASK)
                .params("type", "1")
                .params("id", id.toString())
                .execute(object : TypeToken<Any>() {}.type)
        }


        /**
         * Pages through the stored addresses. This GET shares its path with the POST in
         * sh_address.
         */
        fun my_address(page: Int): Observable<BaseListV2Data<AddressBean>> {
            return HttpManager.getV2(ADDRESS)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(object : TypeToken<BaseListV2Data<AddressBean>>() {}.type)
        }

        /**
         * is_default goes through ?.toString, so 1 becomes "1" and null stays null. city is
         * already a String, so ?.toString passes it through unchanged.
         */
        fun sh_address(is_default: Int?,
                       name: String?,
                       phone: String?,
                       city: String?,
                       address: String?,
                       mail_no: String?,
                       sheng: String?,
                       shi: String?,
                       qu: String?): Observable<Any> {
            // Creating an address posts to the same ADDRESS path that my_address reads with GET,
            // so only the HTTP method tells the two calls apart.
            return HttpManager.postV2(ADDRESS)
                .headers("DOMAIN", "V2")
                .params("is_default", is_default?.toString())
                .params("name", name)
                .params("phone", phone)
                .params("address", address)
                .params("mail_no", mail_no)

                .params("city", city?.toString())

                .execute(object : TypeToken<Any>() {}.type)
        }

        fun chg_address(address_id: Int?,is_default: Int?,
                        name: String?,
                        phone: String?,
                        city: String?,
                        address: String?,
                        mail_no: String?,
                        sheng: String?,
                        shi: String?,
                        qu: String?): Observable<Any> {
            // Sends the same fields as sh_address in the same way, with address_id added as id to
            // select the record. The path is ADDRESS_UPDATE rather than ADDRESS.
            return HttpManager.postV2(ADDRESS_UPDATE)
                .headers("DOMAIN", "V2")
                .params("id", address_id?.toString())
                .params("is_default", is_default?.toString())
                .params("name", name)
                .params("phone", phone)
                .params("address", address)
                .params("mail_no", mail_no)
                .params("city", city?.toString())
                .execute(object : TypeToken<Any>() {}.type)
        }

        fun del_address(address_id: Int): Observable<Any> {
            // Deletion goes to an api/student path through postV2 with the V2 header, while create
            // and update use api/s paths.
            return HttpManager.postV2(DEL_ADDRESS)
                .headers("DOMAIN", "V2")
                .params("id", address_id.toString())
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * shop_id is sent under goods_id, and both ids use a plain toString, so a null id becomes
         * the text "null". The reply parses as Any.
         */
        fun create_order(shop_id: Int?, num: Int?, color: String?, code: String?, address_id: Int?): Observable<Any> {
            return HttpManager.postV2(CREATE_ORDER)
                .headers("DOMAIN", "V2")
                .params("goods_id", shop_id.toString())
                .params("address_id", address_id.toString())
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * Pages through offline exams, but the reply parses into one OfflineBean rather than a
         * BaseListV2Data.
         */
        fun exam_list_down(page: Int): Observable<OfflineBean> {
            return HttpManager.getV2(EXAM_LIST_DOWN)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(object : TypeToken<OfflineBean>() {}.type)
        }

        //-----------------------------------文件上传----------------------------------------
        fun setFile(file: File, callBack: ProgressResponseCallBack): Observable<Any> {
            // Unlike setAvatar, which sends avatar as a string, this sends the image file as a
            // multipart part named avatar. callBack receives upload progress.
            val params = HttpParams()
            params.put("avatar", file, file.name, MediaType.parse("image/*"), callBack)
            // Goes through plain post without the V2 header, like setNickName and setGrade on the
            // same path.
            return HttpManager.post(SET_NICKNAME).params(params).execute(object : TypeToken<Any>() {}.type)
        }

        fun setFilevideo(file: File, callBack: ProgressResponseCallBack): Observable<Any> {
            // Only the video part is sent. No record id goes with it, unlike my_exam_app_submit.
            val params = HttpParams()
            // No media type is given for the video part, unlike the avatar upload.
            params.put("video", file, file.name, callBack)
            // Uploads to EXAM_APP_SUBMIT through postV2 with the V2 header, carrying the multipart
            // params built above.
            return HttpManager.postV2(EXAM_APP_SUBMIT)
                .headers("DOMAIN", "V2")
                .params(params)
                .execute(object : TypeToken<Any>() {}.type)
        }

        fun my_exam_app_submit(file: File, id: Int, callBack: ProgressResponseCallBack): Observable<Any> {
            val params = HttpParams()
            // result_id selects which existing exam record the new video replaces. It is added
            // before the file part.
            params.put("result_id", id.toString())
            params.put("video", file, file.name, callBack)
            // Same builder and header as setFilevideo. Only the path and the added result_id field
            // tell the resubmission apart from a first upload.
            return HttpManager.postV2(MY_EXAM_APP_SUBMIT)
                .headers("DOMAIN", "V2")
                .params(params)
                .execute(object : TypeToken<Any>() {}.type)
        }


        /**
         * The collection list calls from here down share one shape: getV2 with the V2 header, a
         * page param and a BaseListV2Data reply. They differ only in path and row bean.
         */
        fun favTeacher( page: Int): Observable<BaseListV2Data<FavTeacher>> {
            return HttpManager.getV2(COLLECTION_TEACHERS)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<FavTeacher>>() {}.type
                )
        }

        /**
         * openCourse, openAudition, openKc and openWisdom all parse rows as FavCourse, so one
         * adapter type can show any of these four lists.
         */
        fun openCourse( page: Int): Observable<BaseListV2Data<FavCourse>> {
            return HttpManager.getV2(OPEN_COURSE)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<FavCourse>>() {}.type
                )
        }

        fun openAudition( page: Int): Observable<BaseListV2Data<FavCourse>> {
            return HttpManager.getV2(OPEN_AUDITION)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<FavCourse>>() {}.type
                )
        }

        fun openKc( page: Int): Observable<BaseListV2Data<FavCourse>> {
            return HttpManager.getV2(OPEN_KC)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<FavCourse>>() {}.type
                )
        }

        fun openWisdom( page: Int): Observable<BaseListV2Data<FavCourse>> {
            return HttpManager.getV2(OPEN_WISDOM)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<FavCourse>>() {}.type
                )
        }

        fun stageSigned( page: Int): Observable<BaseListV2Data<StageBean>> {
            // Reads the signed-up stage list from STAGE_SIGNED and pages it like the collection
            // calls above.
            return HttpManager.getV2(STAGE_SIGNED)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<StageBean>>() {}.type
                )
        }

        /**
         * The TypeToken names a nullable wrapper type. The Java type that Gson reads carries no
         * nullability, so the parsing works like the other calls.
         */
        fun favCourse(page: Int): Observable<BaseListData<MyFavItemDataBean<KcBean>>> {
            // This is the only list call here that reads the older BaseListData wrapper through
            // get rather than getV2. typeid "6" is sent unchanged on every page.
            return HttpManager.get(MY_FAV)
                .params("typeid", "6")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListData<MyFavItemDataBean<KcBean>>?>() {}.type
                )
        }

        /**
         * Lists collected activities from ACTIVITIES, and each row parses as FavStage.
         */
        fun favHuodong(page: Int): Observable<BaseListV2Data<FavStage>> {
            return HttpManager.getV2(ACTIVITIES)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(
                    object : TypeToken<BaseListV2Data<FavStage>>() {}.type
                )
        }

        /**
         * result_id	int	考试记录id,  不传就自动寻找
         */
        fun my_get_pager_problem(result_id: Int?): Observable<NextTextResultBean> {
            // A null result_id goes through ?.toString as null rather than the text "null". The
            // doc above says that leaving it out makes the server find the exam record itself.
            return HttpManager.get(MY_GET_PAGER_PROBLEM)
                .params("result_id", result_id?.toString())
                .execute(object : TypeToken<NextTextResultBean>() {}.type)
        }

        /**
         * 勋章
         * @return Observable<MedalWallBean>
         */
        fun medalWallList(): Observable<MedalWallBean> {
            // Takes no paging; the whole medal wall comes back as one MedalWallBean.
            return HttpManager.getV2(MEDAL_WALL_LIST)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<MedalWallBean>() {}.type)
        }

        /**
         * 学习记录
         * @param page Int
         * @return Observable<BaseListV2Data<LearningRecordBean>>
         */
        fun learningRecordList(page: Int): Observable<BaseListV2Data<LearningRecordBean>> {
            // Pages learning records with getV2 and the V2 header, parsing each row as
            // LearningRecordBean.
            return HttpManager.getV2(LEARNING_RECORD_LIST)
                .headers("DOMAIN", "V2")
                .params("page", page.toString())
                .execute(object : TypeToken<BaseListV2Data<LearningRecordBean>>() {}.type)
        }
    }
}
