/*
 * Pairs a model whose code and registration requests return RxJava Observables with a view that
 * gets one success callback for each request.
 */
package com.jalvazo.yuhui.mvp.login.contract

import com.jalvazo.yuhui.bean.common.CodeBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

/**
 * Registration: request an SMS code, then register with it.
 */
interface RegContract {

    interface Model : IModel {

        fun getSms(phone: String, type: Int): Observable<CodeBean>

        /**
         * The result is typed Any, so callers get no typed payload back.
         */
        fun reg(phone: String, code: String, password: String): Observable<Any>

    }

    interface View : IView {

        fun getCodeSucc()

        fun regSucc()
    }
}
