/*
 * Requests one page of list items, optionally by class_id, by forwarding both nullable arguments
 * to CourseService.apiSWiki; the result comes wrapped in BaseListV2Data and nothing is mapped
 * here.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.BaikeListBean
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.mine.contract.BaikeListContract

import io.reactivex.Observable

class BaikeListModel : BaseModel(), BaikeListContract.Model {
    override fun apiSWiki(page: Int?, class_id: Int?): Observable<BaseListV2Data<BaikeListBean>> {
        return CourseService.apiSWiki(page, class_id)
    }
}
