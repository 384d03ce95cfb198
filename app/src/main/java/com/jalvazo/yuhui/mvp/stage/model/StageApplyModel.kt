/*
 * Implements the stage list model by delegation: status-filtered pages come from StageService,
 * while the signed-up list comes from MineService, and both return the same paged BaseListV2Data
 * shape.
 */
package com.jalvazo.yuhui.mvp.stage.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.http.api.StageService
import com.jalvazo.yuhui.mvp.stage.contract.StageContract

import io.reactivex.Observable

class StageApplyModel : BaseModel(), StageContract.Model {
    override fun getListData(status: Int, page: Int): Observable<BaseListV2Data<StageBean>> {
        return StageService.getListData(status, page)
    }

    override fun stageSigned(page: Int): Observable<BaseListV2Data<StageBean>>{
        // No status is sent here; this list is paged only by page number.
        return MineService.stageSigned(page)
    }
}
