/*
 * Supplies article detail by forwarding the id, null included, straight to NewsService and
 * returning its observable unchanged for the presenter to subscribe to.
 */
package com.jalvazo.yuhui.mvp.news.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.news.NewsDetailBean
import com.jalvazo.yuhui.http.api.NewsService
import com.jalvazo.yuhui.mvp.news.contract.NewsDetaiContract

import io.reactivex.Observable

class NewsDetailModel : BaseModel(), NewsDetaiContract.Model {
    override fun apiSArticaleShow(id: Int?): Observable<NewsDetailBean> {
        return NewsService.apiSArticaleShow(id)
    }
}
