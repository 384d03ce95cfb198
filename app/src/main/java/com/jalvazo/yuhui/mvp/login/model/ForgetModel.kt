/*
 * Serves the password recovery contract by returning the Observables from UserService and
 * CommonService unchanged, adding no scheduling, retry or error handling of its own.
 */
package com.jalvazo.yuhui.mvp.login.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.login.contract.ForgetContract

import io.reactivex.Observable

/**
 * Delegates password recovery and SMS requests directly to the service layer.
 */
class ForgetModel : BaseModel(), ForgetContract.Model {

    /**
     * The inputs reach the service unchecked, even when empty.
     */
    override fun get_passwd(phone: String, code: String, password: String): Observable<Any> {
        return UserService.get_passwd(phone, code, password)
    }


    override fun getSms(phone: String, type: Int): Observable<CodeBean> {
        return CommonService.getSms(phone, type)
    }


}
