/*
 * Wraps the stage performance endpoints as Rx Observables held in a companion object, so they are
 * called on the class without an instance. Listing, detail and bm use HttpManager getV2 or postV2
 * with a DOMAIN V2 header. Payment, course appointment and sign-up info use plain get or post.
 * Every call sends its params as text and parses the reply with a Gson TypeToken.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.bean.stage.StageDetailBean
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class StageService {
    companion object {

        /**
         * GET_LIST and GET_INFO begin with a slash; GET_INFO has the stage id appended as a
         * further path segment.
         */
        const val GET_LIST = "/api/s/stage/list"
        const val GET_INFO = "/api/s/stage/show"
        const val BM = "/api/s/bm"

        const val COURSE_FCK_APPOINTMENT =
            "api/student/course/course_fck_appointment"

        const val PERFORM_PAY = "/api/student/perform/perform_pay" //下单
        const val APPLY_INFO = "api/student/perform/perform_appointment" //报名信息

        /**
         * The argument is named p_id but is sent under the key c_id.
         */
        fun course_fck_appointment_(p_id: Int): Observable<PerformPayBean> =
            HttpManager.post("${COURSE_FCK_APPOINTMENT}")
                .params("c_id", p_id.toString())
                .execute(object : TypeToken<PerformPayBean>() {}.type)

        /**
         * @param p_id 演出ID
         */
        fun perform_pay(p_id: Int): Observable<PerformPayBean> =
            HttpManager.get("${PERFORM_PAY}").params("p_id", p_id.toString())
                .execute(object : TypeToken<PerformPayBean>() {}.type)


        /**
         * All arguments are non-null. Ints are sent as decimal text, so sex 1 becomes sex=1. The
         * reply is read as Any.
         */
        fun applyInfo(
            p_id: Int,
            name: String,
            birthday: String,
            age: Int,
            sex: Int,
            coursepass: String,
            address: String,
            phone: String
        ): Observable<Any> = HttpManager.post("${APPLY_INFO}")
            .params("p_id", p_id.toString())
            .params("name", name)
            .params("birthday", birthday)
            .params("age", age.toString())
            .params("sex", sex.toString())
            .params("coursepass", coursepass)
            .params("address", address)
            .params("phone", phone)
            .execute(object : TypeToken<Any>() {}.type)


        /**
         * status is sent under the key type, so status 2 and page 1 give type=2 and page=1.
         */
        fun getListData(status: Int, page: Int): Observable<BaseListV2Data<StageBean>> =
            HttpManager.getV2("${GET_LIST}")
                .headers("DOMAIN", "V2")
                .params("type", "${status}")
                .params("page", "${page}")
                .execute(object : TypeToken<BaseListV2Data<StageBean>>() {}.type)

        /**
         * The id goes into the path and also into the c_id param: cid 12 requests
         * /api/s/stage/show/12 with c_id=12.
         */
        fun getInfoData(cid: Int): Observable<StageDetailBean> =
            HttpManager.getV2("${GET_INFO}" + "/$cid")
                .headers("DOMAIN", "V2")
                .params("c_id", "${cid}")
                .execute(object : TypeToken<StageDetailBean>() {}.type)


        /**
         * Posts only the id, under the key id, and reads the reply as Any, so no typed data comes
         * back.
         */
        fun bm(cid: Int): Observable<Any> =
            HttpManager.postV2("${BM}")
                .params("id", "${cid}")
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<Any>() {}.type)
    }
}
