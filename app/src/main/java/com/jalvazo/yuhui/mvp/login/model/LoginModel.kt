/*
 * Implements the login model by passing each request straight through: login and token exchange go
 * to UserService, and SMS codes go to CommonService. The service Observables are returned
 * unchanged, and this class keeps no state or caching.
 */
package com.jalvazo.yuhui.mvp.login.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.bean.user.AuthModel
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.login.contract.LoginContract

import io.reactivex.Observable

class LoginModel : BaseModel(), LoginContract.Model {

    override fun login(login_type: Int, phone: String, code: String, password: String): Observable<AuthModel> {
        return UserService.login(login_type, phone, code, password)
    }

    override fun get_token(type: Int?, token: String?): Observable<AuthModel> {
        return UserService.get_token(type,token)
    }

    override fun getSms(phone: String, type: Int): Observable<CodeBean> {
        return CommonService.getSms(phone, type)
    }


}
