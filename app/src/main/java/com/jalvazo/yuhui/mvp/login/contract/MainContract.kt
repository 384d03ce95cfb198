/*
 * Declares a model that fetches the user's info as an Observable of MineInfoBean, and a view that
 * adds no callbacks.
 */
package com.jalvazo.yuhui.mvp.login.contract

import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface MainContract {

    interface Model : IModel {

        fun getInfo(): Observable<MineInfoBean>

    }

    interface View : IView {

    }
}
