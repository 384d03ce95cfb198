/*
 * Fetches one item's detail by passing its possibly null id straight to CourseService.apiSWikiShow
 * and returning that Observable unchanged; no null check happens here.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.mine.BaikeDetailBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.mine.contract.BaikeDetailContract

import io.reactivex.Observable

class BaikeDetailModel : BaseModel(), BaikeDetailContract.Model {
    override fun apiSWikiShow(id: Int?): Observable<BaikeDetailBean> {
        return CourseService.apiSWikiShow(id)
    }
}
