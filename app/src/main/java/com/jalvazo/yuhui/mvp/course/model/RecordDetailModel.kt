/*
 * Forwards a learning-progress save to CourseService and two collection calls to CommonService,
 * returning each Observable as is for the presenter to subscribe to.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.RecordDetailContract

import io.reactivex.Observable

class RecordDetailModel(): BaseModel(), RecordDetailContract.Model {
    override fun apiSaveLearningProgress(id: String?, menu_id: String?): Observable<Any> =
        CourseService.apiSaveLearningProgress(id, menu_id)

    /**
     * isColl and coll take the same type and target_id pair, so a check and the action that
     * follows it address the same item.
     */
    override fun isColl(type: Int?, target_id: String?): Observable<CollBean> =
        CommonService.isColl(type, target_id)

    override fun coll(type: Int?, target_id: String?): Observable<Any> =
        CommonService.coll(type, target_id)
}
