/*
 * Declares the bind-phone calls. The model binds user details with a phone, code and password,
 * requests an SMS code, or joins with a social token, and each call returns an RxJava Observable.
 * The view is told when binding or sending the code succeeds.
 */
package com.jalvazo.yuhui.mvp.login.contract

import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.bean.user.AuthModel
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface BindPhoneContract {

    interface Model : IModel {

        fun bindPhone(userid: String?, username: String?, useravatar: String?, phone: String?, code: String?, password: String?): Observable<AuthModel>

        fun getSms(phone: String, type: Int): Observable<CodeBean>

        fun social_token_join( phone:String?, code:String?, password:String?, type:Int?, token:String?):Observable<AuthModel>

    }

    interface View : IView {

        fun bindSucc()

        fun getCodeSucc()
    }
}
