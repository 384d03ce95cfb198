/*
 * Implements the stage detail model by handing the cid to StageService, for loading the details or
 * for signing up.
 */
package com.jalvazo.yuhui.mvp.stage.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.stage.StageDetailBean
import com.jalvazo.yuhui.http.api.StageService
import com.jalvazo.yuhui.mvp.stage.contract.StageDetailContract

import io.reactivex.Observable

class StageDetailModel : BaseModel(), StageDetailContract.Model {

    override fun bm(cid: Int): Observable<Any> {
        return StageService.bm(cid)
    }

    override fun getInfo(cid: Int): Observable<StageDetailBean> {
        return StageService.getInfoData(cid)
    }
}
