/*
 * Offers three independent calls: getInfo forwards to UserService.s_student, the same call
 * MineInfoModel.getInfo makes, while getSignInInfo and signIn forward to MineService. Each returns
 * the service Observable unchanged, and nothing is stored between calls.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.mine.MineInfoBean
import com.jalvazo.yuhui.bean.mine.SignInInfoBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.http.api.UserService
import com.jalvazo.yuhui.mvp.mine.contract.MineContract

import io.reactivex.Observable

/**
 * Description: MineModel
 */
class MineModel:BaseModel(),MineContract.Model{
    override fun getInfo(): Observable<MineInfoBean> {
        return UserService.s_student()
    }

    override fun getSignInInfo(): Observable<SignInInfoBean> {
        return MineService.getSignInInfo()
    }

    override fun signIn(): Observable<Any> {
        return MineService.signIn()
    }
}
