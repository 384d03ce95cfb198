/*
 * Implements GradeSign2Contract.Model by forwarding each call unchanged to the matching
 * GradeService function. Every method returns that Observable as it comes, with no mapping,
 * caching or scheduling added here. GradeSign2Presenter is the caller that subscribes to these
 * results.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.grade.ExamLevelListBean
import com.jalvazo.yuhui.bean.grade.ExamPayBean
import com.jalvazo.yuhui.bean.grade.ExamPhaseListBean
import com.jalvazo.yuhui.http.api.GradeService
import io.reactivex.Observable

class GradeSign2Model : BaseModel(), GradeSign2Contract.Model {
    /**
     * phase and level are passed on in the same order they arrive, so swapping them at the call
     * site would order the wrong exam.
     */
    override fun exam_pay(phase: Int, level: Int): Observable<ExamPayBean> {
        return GradeService.exam_pay(phase, level)
    }

    override fun s_order_payWX(id: String): Observable<WXPayBean> {
        return GradeService.s_order_payWX(id)
    }

    override fun s_order_payAli(id: String): Observable<AliPayBean> {
        return GradeService.s_order_payAli(id)
    }

    override fun exam_level_list(): Observable<List<ExamLevelListBean>> {
        return GradeService.exam_level_list()
    }

    override fun exam_phase_list(): Observable<List<ExamPhaseListBean>> {
        return GradeService.exam_phase_list()
    }
}
