/*
 * Forwards address calls to MineService (page through addresses, delete one by id, change one) and
 * returns each Observable unchanged. It keeps no state, so the calls may come in any order.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.AddressBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.AddressListContract

import io.reactivex.Observable

class AddressListModel : BaseModel(), AddressListContract.Model {
    override fun del_address(address_id: Int): Observable<Any> {
        return MineService.del_address(address_id)
    }

    override fun chg_address(
        address_id: Int?,
        is_default: Int?,
        name: String?,
        phone: String?,
        city: String?,
        address: String?,
        mail_no: String?,
        sheng: String?,
        shi: String?,
        qu: String?
    ): Observable<Any> {
        // The ten arguments go by position, and most are String?, so swapping two of them would
        // still compile but would send values to the wrong fields.
        return MineService.chg_address(address_id, is_default, name, phone, city, address, mail_no, sheng, shi, qu)
    }

    override fun my_address(page: Int): Observable<BaseListV2Data<AddressBean>> {
        return MineService.my_address(page)
    }
}
