/*
 * Contract for one article's detail: the model fetches it by a nullable id, and a status-aware
 * view displays the loaded result.
 */
package com.jalvazo.yuhui.mvp.news.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.news.NewsDetailBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface NewsDetaiContract {

    interface Model : IModel {
        fun apiSArticaleShow(id: Int?): Observable<NewsDetailBean>
    }

    interface View : IStatusView {
        fun showDetailData(data: NewsDetailBean)
    }
}
