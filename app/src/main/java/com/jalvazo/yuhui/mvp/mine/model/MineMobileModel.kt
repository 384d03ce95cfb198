/*
 * Sends the mobile change by passing old_password, newMobile and smsCode to
 * MineService.modifyMobile in that order; all three are Strings, so swapping them would still
 * compile.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.MineMobileContract

import io.reactivex.Observable

/**
 * Description: MineMobileModel
 */
class MineMobileModel : BaseModel(), MineMobileContract.Model {
    override fun modifyMobile(old_password: String, newMobile: String, smsCode: String): Observable<Any> {
        return MineService.modifyMobile(old_password, newMobile, smsCode)
    }
}
