/*
 * Serves the news home screen's two requests, the category dictionary and the news banners, by
 * delegating each to CommonService. Both observables are returned untouched, so subscribing,
 * disposing and error handling all rest with the presenter.
 */
package com.jalvazo.yuhui.mvp.news.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BannerBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.DicBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.mvp.news.contract.NewsContract

import io.reactivex.Observable

class NewsModel : NewsContract.Model, BaseModel() {
    override fun common_dist_get_list(type: Int): Observable<BaseListData<DicBean>> {
        // The news category dictionary is always requested, whatever type is passed
        return CommonService.common_dist_get_list(15)
    }

    override fun get_banner(): Observable<BaseListData<BannerBean>> {
        return CommonService.get_bannernNew()
    }
}
