/*
 * Implements the bind-phone model by forwarding each call unchanged to the HTTP service objects:
 * binding and social-token joining go to UserService, and SMS codes go to CommonService. It keeps
 * no state and adds no checks, so null arguments reach the services as given and the services'
 * Observables are returned directly.
 */
package com.jalvazo.yuhui.mvp.login.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.bean.user.AuthModel
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.login.contract.BindPhoneContract

import io.reactivex.Observable

class BindPhoneModel : BaseModel(), BindPhoneContract.Model {

    override fun bindPhone(userid: String?, username: String?, useravatar: String?, phone: String?, code: String?, password: String?): Observable<AuthModel> {
        return UserService.bindPhone(userid, username, useravatar, phone, code, password)
    }


    override fun getSms(phone: String, type: Int): Observable<CodeBean> {
        return CommonService.getSms(phone, type)
    }

    override fun social_token_join(phone:String?, code:String?, password:String?, type:Int?, token:String?):Observable<AuthModel> {
        return UserService.social_token_join(phone,code,password, type,token)
    }


}
