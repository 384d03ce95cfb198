/*
 * Implements the application form model by passing each call straight to StageService, so the form
 * submission and the payment request each return that service's Observable unchanged.
 */
package com.jalvazo.yuhui.mvp.stage.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.jalvazo.yuhui.http.api.StageService
import com.jalvazo.yuhui.mvp.stage.contract.StageApplyInfoC

import io.reactivex.Observable

class StageApplyInfoModel : BaseModel(), StageApplyInfoC.Model {
    override fun perform_pay(p_id: Int): Observable<PerformPayBean> {
        return StageService.perform_pay(p_id)
    }

    override fun getData(
        p_id: Int, name: String, birthday: String, age: Int, sex: Int, coursepass: String,
        address: String, phone: String
    ): Observable<Any> {
        // Arguments are passed in the same order as getData receives them; swapping same-typed
        // ones such as age and sex would send wrong values silently.
        return StageService.applyInfo(p_id, name, birthday, age, sex, coursepass, address, phone)
    }


}
