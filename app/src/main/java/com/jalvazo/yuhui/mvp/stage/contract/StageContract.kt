/*
 * Declares the stage list contract: a generic list view, and a model that loads pages of StageBean
 * either filtered by status or from the user's own sign-ups.
 */
package com.jalvazo.yuhui.mvp.stage.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.stage.StageBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface StageContract {
    interface View<T> : IListView<T>

    interface Model : IModel {
        /**
         * Returns one page with its data and a total count for paging.
         */
        fun getListData(status: Int, page: Int): Observable<BaseListV2Data<StageBean>>
        // 我报名的列表
        fun stageSigned(page: Int): Observable<BaseListV2Data<StageBean>>
    }
}
