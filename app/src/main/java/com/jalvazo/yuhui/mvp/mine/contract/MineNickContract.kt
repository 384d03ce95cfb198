/*
 * Declares the MVP pair for changing a nickname, either through modify or through modifyChild,
 * with one shared success callback.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface MineNickContract {

    interface Model : IModel {
        fun modify(nickname: String): Observable<Any>
        fun modifyChild(nickname: String): Observable<Any>
    }

    interface View : IView {
        fun modifyOk()

    }

}
