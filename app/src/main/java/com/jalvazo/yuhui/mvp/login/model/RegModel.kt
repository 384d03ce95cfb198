/*
 * Implements the registration model by passing registration to UserService.reg and SMS-code
 * requests to CommonService.getSms. Both service Observables are returned unchanged, with no local
 * checks or state.
 */
package com.jalvazo.yuhui.mvp.login.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.login.contract.RegContract

import io.reactivex.Observable

class RegModel : BaseModel(), RegContract.Model {

    override fun reg(phone: String, code: String, password: String): Observable<Any> {
        return UserService.reg(phone, code, password)
    }


    override fun getSms(phone: String, type: Int): Observable<CodeBean> {
        return CommonService.getSms(phone, type)
    }


}
