/*
 * Supplies one page of RecordMenuBean entries for an id through CourseService.apiSRecordingMenu;
 * the contract's method name differs from the service name, but both arguments pass straight
 * through.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.RecordMenuContract

import io.reactivex.Observable

class RecordMenuModel() : BaseModel(),RecordMenuContract.Model {
    override fun s_recording_menu(id: String?, page: Int): Observable<BaseListV2Data<RecordMenuBean>> =
        CourseService.apiSRecordingMenu(id, page)
}
