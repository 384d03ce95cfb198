/*
 * Takes no arguments and returns MineService.medalWallList's Observable of a single MedalWallBean
 * as is; unlike most models here, it is not a paged list.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.mine.MedalWallBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.MedalWallContract

import io.reactivex.Observable

/**
 * Description: MedalWallModel
 */
class MedalWallModel : BaseModel(), MedalWallContract.Model {
    override fun medalWallList(): Observable<MedalWallBean> {
        return MineService.medalWallList()
    }
}
