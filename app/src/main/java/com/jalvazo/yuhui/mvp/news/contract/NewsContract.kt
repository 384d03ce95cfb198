/*
 * Contract for the news home screen: the model returns observables for a category dictionary and
 * for banners, and the view receives each resulting list, which may be null.
 */
package com.jalvazo.yuhui.mvp.news.contract

import com.jalvazo.yuhui.bean.common.BannerBean
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.DicBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface NewsContract {

    interface Model : IModel {
        fun common_dist_get_list(type: Int): Observable<BaseListData<DicBean>>
        fun get_banner(): Observable<BaseListData<BannerBean>>
    }

    interface View : IView {
        fun showNewTitle(titles: List<DicBean>?)
        fun showBanner(data: List<BannerBean>?)
    }
}
