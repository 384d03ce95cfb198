/*
 * Wraps the news endpoints as RxJava Observables. Each method starts a request from
 * HttpManager.get or getV2, adds request parameters and passes a Gson TypeToken to execute, so the
 * reply is parsed into the declared generic type. Only the two article calls set a DOMAIN header
 * of V2. No state is kept between calls.
 */
package com.jalvazo.yuhui.http.api

import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.news.NewsDetailBean
import com.jalvazo.yuhui.bean.news.NewsListBean
import com.jalvazo.yuhui.http.HttpManager
import com.google.gson.reflect.TypeToken
import io.reactivex.Observable

object NewsService {

    const val NOTICE_LIST = "api/student/curriculum/notice/list"

    fun notice_list(type: Int, offset: Int, limit: Int): Observable<BaseListData<NewsListBean>> {
        return HttpManager.get(NOTICE_LIST)
            .params("type", type.toString())
            .params("p0", offset.toString())
            .params("p1", limit.toString())
            .execute(object : TypeToken<BaseListData<NewsListBean>>() {}.type)
    }

    const val API_S_ARTICALE = "api/s/articale"//文章列表
    fun apiSArticale(page: Int?): Observable<BaseListV2Data<NewsListBean>> {
        return HttpManager.getV2(API_S_ARTICALE)
            .headers("DOMAIN", "V2")
            .params("page", page?.toString())
            .execute(object : TypeToken<BaseListV2Data<NewsListBean>>() {}.type)
    }

    const val API_S_ARTICALE_SHOW = "api/s/articale/show"//文章详情
    fun apiSArticaleShow(id: Int?): Observable<NewsDetailBean> {
        // The id goes into the path, not the parameters, so an id of 7 requests
        // api/s/articale/show/7, and a null id is written into the path as the text null.
        return HttpManager.getV2("$API_S_ARTICALE_SHOW/$id")
            .headers("DOMAIN", "V2")
            .execute(object : TypeToken<NewsDetailBean>() {}.type)
    }


}
