/*
 * Backs the notice screen by forwarding calls. Message pages come from HomeService.get_message,
 * and clearing goes to CommonService.clear_message with both nullable arguments passed as given.
 * The clear response is typed Any.
 */
package com.jalvazo.yuhui.mvp.home.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.home.NoticeBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.HomeService
import com.jalvazo.yuhui.mvp.home.contract.NoticeContract

import io.reactivex.Observable

class NoticeModel : BaseModel(), NoticeContract.Model {
    override fun clear_message(type:Int?,if_all: Int?): Observable<Any> {
        return CommonService.clear_message(type,if_all)
    }

    override fun get_message(page: Int): Observable<BaseListV2Data<NoticeBean>> {
        return HomeService.get_message(page)
    }


}
