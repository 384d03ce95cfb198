/*
 * Answers getInfo by returning UserService.s_student() directly, so the user info comes from that
 * call with no mapping.
 */
package com.jalvazo.yuhui.mvp.login.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.login.contract.MainContract

import io.reactivex.Observable

class MainModel : BaseModel(), MainContract.Model {

    override fun getInfo(): Observable<MineInfoBean> {
        return UserService.s_student()
    }

}
