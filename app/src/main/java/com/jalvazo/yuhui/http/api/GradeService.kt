/*
 * Wraps the grading exam endpoints as Observables: phase and level lists, offline test details,
 * offline and online sign-up, creating an exam payment, and paying an order by WeChat or Alipay.
 * Every call goes through HttpManager's V2 get or post builder and sets the DOMAIN header to V2.
 * It then hands execute a Gson TypeToken type that fixes the Observable's element type. No state
 * is shared between calls; the two pay methods take the order number from the caller.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.grade.ExamLevelListBean
import com.jalvazo.yuhui.bean.grade.ExamPayBean
import com.jalvazo.yuhui.bean.grade.ExamPhaseListBean
import com.jalvazo.yuhui.bean.grade.GradeOfflineTestBean
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

class GradeService {
    companion object {
        const val EXAM_PHASE_LIST = "api/s/exam/exam_phase_list"
        const val EXAM_LEVEL_LIST = "api/s/exam/exam_level_list"
        const val GET_DATA = "api/s/other/grade_test_details"
        const val SET_DATA = "api/s/exam/set_exam_list_down"
        const val SET_ONLINE_DATA = "api/s/exam/exam_appointment"
        const val EXAM_PAY = "api/s/exam/exam_pay"


        /**
         * Phase and level are turned into decimal strings by string templates, so phase=2 and
         * level=3 are sent as "2" and "3". The reply is parsed as ExamPayBean.
         */
        fun exam_pay(phase: Int, level: Int): Observable<ExamPayBean> {
            return HttpManager.getV2(EXAM_PAY)
                .headers("DOMAIN", "V2")
                .params("phase", "$phase")
                .params("level", "$level")
                .execute(object : TypeToken<ExamPayBean>() {}.type)
        }

        fun exam_phase_list(): Observable<List<ExamPhaseListBean>> {
            return HttpManager.getV2(EXAM_PHASE_LIST)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<List<ExamPhaseListBean>>() {}.type)
        }

        fun exam_level_list(): Observable<List<ExamLevelListBean>> {
            return HttpManager.getV2(EXAM_LEVEL_LIST)
                .headers("DOMAIN", "V2")
                .execute(object : TypeToken<List<ExamLevelListBean>>() {}.type)
        }

        fun getData(id: Int): Observable<GradeOfflineTestBean> {
            return HttpManager.getV2(GET_DATA)
                .headers("DOMAIN", "V2")
                .params("id", id.toString())
                .execute(object : TypeToken<GradeOfflineTestBean>() {}.type)
        }

        /**
         * Posts the offline sign-up form. Id picks the record, and the seven personal fields are
         * sent as given under the same keys exam_appointment uses. Keys such as birthdy are sent
         * exactly as spelled, so renaming one changes the request.
         */
        fun setData(
            id: Int,
            name: String,
            sex: String,
            coursepass: String,
            birthdy: String,
            age: String,
            address: String,
            phone: String
        ): Observable<Any> {
            return HttpManager.postV2(SET_DATA)
                .headers("DOMAIN", "V2")
                .params("id", "$id")
                .params("name", name)
                .params("sex", sex)
                .params("coursepass", coursepass)
                .params("birthdy", birthdy)
                .params("age", age)
                .params("address", address)
                .params("phone", phone)
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * Sends the same form as setData but without an id, to the appointment endpoint. The reply
         * is typed as Any, so none of its fields are modelled.
         */
        fun exam_appointment(
            name: String,
            sex: String,
            coursepass: String,
            birthdy: String,
            age: String,
            address: String,
            phone: String
        ): Observable<Any> {
            return HttpManager.postV2(SET_ONLINE_DATA)
                .headers("DOMAIN", "V2")
                .params("name", name)
                .params("sex", sex)
                .params("coursepass", coursepass)
                .params("birthdy", birthdy)
                .params("age", age)
                .params("address", address)
                .params("phone", phone)
                .execute(object : TypeToken<Any>() {}.type)
        }

        /**
         * Both pay methods post to this path. The setter is private, so only code inside this
         * companion can repoint it.
         */
        var S_EXAM_PAY = "api/s/exam/buy"
            private set

        /**
         * The two pay calls differ only in pay_type (2 here), return_url and the reply bean, which
         * is WXPayBean here. A null order_no is handed to params unchanged.
         */
        fun s_order_payWX(order_no: String?): Observable<WXPayBean> {
            return HttpManager.postV2(S_EXAM_PAY)
                .headers("DOMAIN", "V2")
                .params("order_no", order_no)
                .params("form", "app")
                .params("pay_type", "2") //1支付宝；2是微信
                .params("return_url", "123")
                .execute(object : TypeToken<WXPayBean>() {}.type)
        }

        /**
         * Alipay variant of the call above: it sends pay_type 1 and parses the reply as
         * AliPayBean.
         */
        fun s_order_payAli(order_no: String?): Observable<AliPayBean> {
            return HttpManager.postV2(S_EXAM_PAY)
                .headers("DOMAIN", "V2")
                .params("order_no", order_no)
                .params("form", "app")
                .params("pay_type", "1") //1支付宝；2是微信
                .params("return_url", "134")
                .execute(object : TypeToken<AliPayBean>() {}.type)
        }
    }
}
