/*
 * Contract for the paged news list: the model fetches one page of articles, and the view is a
 * generic list view over the item type.
 */
package com.jalvazo.yuhui.mvp.news.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.news.NewsListBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface NewsListContract {
    interface Model : IModel {
        fun apiSArticale(page: Int?): Observable<BaseListV2Data<NewsListBean>>
    }

    interface View<T> : IListView<T>
}
