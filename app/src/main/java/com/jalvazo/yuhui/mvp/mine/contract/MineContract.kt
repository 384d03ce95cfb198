/*
 * Declares the MVP pair for the profile page. The Model loads user info, loads sign-in info and
 * performs a sign-in, and the View has one success callback for each of the three calls.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.bean.mine.SignInInfoBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface MineContract {

    interface Model : IModel {
        fun getInfo(): Observable<MineInfoBean>
        fun getSignInInfo(): Observable<SignInInfoBean>
        fun signIn(): Observable<Any>

    }

    interface View : IView {
        fun getInfoOk(bean: MineInfoBean)
        fun getSignInfoOk(bean: SignInInfoBean)
        fun signInOk()

    }

}
