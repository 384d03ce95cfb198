/*
 * Declares the login pair. The model requests SMS codes, logs in by type with phone, code and
 * password, or exchanges a type and token for an AuthModel, each as an Observable. The view hears
 * of login or code success.
 */
package com.jalvazo.yuhui.mvp.login.contract

import com.jalvazo.yuhui.bean.common.CodeBean
import com.jalvazo.yuhui.bean.user.AuthModel
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface LoginContract {

    interface Model : IModel {

        fun getSms(phone: String, type: Int): Observable<CodeBean>

        fun login(login_type: Int, phone: String, code: String, password: String): Observable<AuthModel>

        fun get_token(type: Int?, token: String?): Observable<AuthModel>

    }

    interface View : IView {

        fun loginSucc()

        fun getCodeSucc()
    }
}
