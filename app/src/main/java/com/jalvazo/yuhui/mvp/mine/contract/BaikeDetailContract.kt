/*
 * Declares the MVP pair for one detail page: the Model fetches a BaikeDetailBean by a nullable id,
 * and the status-aware View receives it.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.mine.BaikeDetailBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface BaikeDetailContract {

    interface Model : IModel {
        fun apiSWikiShow(id:Int?):Observable<BaikeDetailBean>
    }

    interface View : IStatusView {
        fun showDetailData(data:BaikeDetailBean)
    }
}
