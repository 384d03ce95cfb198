/*
 * Fetches one page of LearningRecordBean entries by passing the non-null page straight to
 * MineService.learningRecordList and returning its BaseListV2Data Observable without mapping,
 * scheduling or error handling.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.LearningRecordBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.LearningRecordContract

import io.reactivex.Observable

class LearningRecordModel : BaseModel(), LearningRecordContract.Model {
    override fun learningRecordList(page: Int): Observable<BaseListV2Data<LearningRecordBean>> {
        return MineService.learningRecordList(page)
    }
}
