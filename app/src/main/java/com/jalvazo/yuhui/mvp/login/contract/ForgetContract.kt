/*
 * Declares the password-reset pair. The model requests an SMS code and sets a new password from
 * phone, code and password, both as Observables. The view hears of each success.
 */
package com.jalvazo.yuhui.mvp.login.contract

import com.jalvazo.yuhui.bean.common.CodeBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface ForgetContract {

    interface Model : IModel {

        fun getSms(phone: String, type: Int): Observable<CodeBean>

        fun get_passwd(phone: String, code: String, password: String): Observable<Any>

    }

    interface View : IView {

        fun getCodeSucc()

        fun get_passwdSucc()
    }
}
