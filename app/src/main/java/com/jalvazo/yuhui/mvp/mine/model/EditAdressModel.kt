/*
 * Forwards address edits to MineService: sh_address sends nine fields with no id, while
 * chg_address puts address_id first. Each returns the service Observable unchanged. The
 * chg_address body is the same as AddressListModel's, so a change to that call belongs in both.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.EditAdressContract

import io.reactivex.Observable

class EditAdressModel : BaseModel(), EditAdressContract.Model {
    override fun sh_address(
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
        // The fields go by position and must stay in the order MineService.sh_address expects.
        return MineService.sh_address(is_default, name, phone, city, address, mail_no, sheng, shi, qu)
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
        return MineService.chg_address(address_id, is_default, name, phone, city, address, mail_no, sheng, shi, qu)
    }
}
