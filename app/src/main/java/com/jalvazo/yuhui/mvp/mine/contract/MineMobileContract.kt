/*
 * Declares the MVP pair for changing the account mobile: the Model submits old_password, mobile
 * and code, and the View has callbacks for the change and for a sent code.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface MineMobileContract {

    interface Model : IModel {
        fun modifyMobile(old_password:String,mobile: String,code:String): Observable<Any>
    }

    interface View : IView {
        fun modifyMobileOk()
        fun sentCodeOk()
    }

}
