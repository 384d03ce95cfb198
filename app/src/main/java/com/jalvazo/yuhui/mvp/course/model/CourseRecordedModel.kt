/*
 * Backs the recorded course list. It fetches pages and starts WX or Ali purchases through
 * CourseService, returning each Observable unchanged.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.course.CourseRecordedBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseRecordedContract

import io.reactivex.Observable

class CourseRecordedModel : BaseModel(), CourseRecordedContract.Model {
    /**
     * The contract name s_recording maps to apiSRecording, and page must be non-null.
     */
    override fun s_recording(page: Int): Observable<BaseListV2Data<CourseRecordedBean>> {
        return CourseService.apiSRecording(page)

    }

    /**
     * The WX and Ali purchase calls take the same nullable id but return different payment beans.
     */
    override fun apiSRecordingBuyWx(id: Int?): Observable<WXPayBean> {
        return CourseService.apiSRecordingBuyWx(id)

    }

    override fun apiSRecordingBuyAli(id: Int?): Observable<AliPayBean> {
        return CourseService.apiSRecordingBuyAli(id)

    }
}
