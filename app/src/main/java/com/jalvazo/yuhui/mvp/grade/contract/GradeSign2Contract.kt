/*
 * Pairs a view and model for exam sign-up with payment. The model returns Observables for the
 * level list, the phase list, an exam_pay order for a chosen phase and level, and WeChat or Alipay
 * payment data for an order id. The view receives each of these results, plus a paySucc signal.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.grade.ExamLevelListBean
import com.jalvazo.yuhui.bean.grade.ExamPayBean
import com.jalvazo.yuhui.bean.grade.ExamPhaseListBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView
import io.reactivex.Observable

interface GradeSign2Contract {

    interface View : IView {
        fun load_exam_pay_ok(bean: ExamPayBean)
        fun paySucc()
        fun load_exam_level_list_ok(t: List<ExamLevelListBean>)
        fun load_exam_phase_list_ok(t: List<ExamPhaseListBean>)
    }

    interface Model : IModel {
        fun exam_pay(phase: Int, level: Int): Observable<ExamPayBean>
        fun s_order_payWX(id: String): Observable<WXPayBean>
        fun s_order_payAli(id: String): Observable<AliPayBean>
        fun exam_level_list(): Observable<List<ExamLevelListBean>>
        fun exam_phase_list(): Observable<List<ExamPhaseListBean>>
    }
}
