/*
 * Declares the MVP pair for an address form. The Model creates an address with sh_address or edits
 * one with chg_address, which takes the same fields plus address_id. The View gets a separate
 * success callback for each.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface EditAdressContract {

    interface Model : IModel {

        fun sh_address(
            is_default: Int?, name: String?, phone: String?,
            city: String?, address: String?, mail_no: String?, sheng: String?, shi: String?, qu: String?
        ): Observable<Any>

        fun chg_address(
            address_id: Int?, is_default: Int?, name: String?, phone: String?,
            city: String?, address: String?, mail_no: String?, sheng: String?, shi: String?, qu: String?
        ): Observable<Any>

    }

    interface View : IView {
        fun showCreatSucc()
        fun showEditSucc()
    }

}
