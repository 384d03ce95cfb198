/*
 * Fetches one page of the news list by passing the page number, possibly null, to NewsService and
 * returning its observable unchanged, so all subscription handling stays with the caller.
 */
package com.jalvazo.yuhui.mvp.news.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.news.NewsListBean
import com.jalvazo.yuhui.http.api.NewsService
import com.jalvazo.yuhui.mvp.news.contract.NewsListContract

import io.reactivex.Observable

class NewsListModel :NewsListContract.Model, BaseModel() {
    override fun apiSArticale(page: Int?): Observable<BaseListV2Data<NewsListBean>> {
        return NewsService.apiSArticale(page)
    }
}
