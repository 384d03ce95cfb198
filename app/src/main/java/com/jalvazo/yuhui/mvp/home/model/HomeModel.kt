/*
 * Implements the home model purely by delegation. The index request goes to HomeService, and both
 * join requests go to CommonService with their nullable IDs passed through unchanged. Nothing is
 * stored between calls.
 */
package com.jalvazo.yuhui.mvp.home.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.HomeService
import com.jalvazo.yuhui.mvp.home.contract.HomeContract

import io.reactivex.Observable

class HomeModel : BaseModel(), HomeContract.Model {
    override fun s_myaudition_join(audition_id: String?): Observable<JoinLiveBean> {
        return CommonService.s_myaudition_join(audition_id)
    }

    override fun s_app_index(): Observable<HomeBean> {
        return HomeService.s_app_index()
    }

    override fun s_mykc_join(class_id: String?, atalog_id: String?): Observable<JoinLiveBean> {
        return CommonService.s_mykc_join(class_id,atalog_id)
    }
}
