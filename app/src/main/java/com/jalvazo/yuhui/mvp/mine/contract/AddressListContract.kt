/*
 * Declares the MVP pair for a paged address list. The Model pages addresses, deletes one by id and
 * changes one. The View adds callbacks for a finished delete and a finished setNormal action to
 * the shared list view.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface AddressListContract {

    interface Model : IModel {
        fun my_address(page: Int): Observable<BaseListV2Data<AddressBean>>
        fun del_address(address_id: Int): Observable<Any>
        /**
         * All ten parameters, address_id included, are nullable.
         */
        fun chg_address(
            address_id: Int?, is_default: Int?, name: String?, phone: String?,
            city: String?, address: String?, mail_no: String?, sheng: String?, shi: String?, qu: String?
        ): Observable<Any>
    }

    interface View<T : Any> : IListView<T> {
        fun showDelSucc()
        fun setNormalSucc()
    }
}
