/*
 * Both methods take one nickname and forward it unchecked: modify sends it to
 * MineService.setNickName and modifyChild to setNickChildName, so the two differ only in which
 * service call gets the value.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.MineNickContract

import io.reactivex.Observable

/**
 * Description: MineNickModel
 */
class MineNickModel:BaseModel(),MineNickContract.Model{
    override fun modify(nickname: String): Observable<Any> {
        return MineService.setNickName(nickname)
    }

    override fun modifyChild(nickname: String): Observable<Any> {
        return MineService.setNickChildName(nickname)
    }
}
