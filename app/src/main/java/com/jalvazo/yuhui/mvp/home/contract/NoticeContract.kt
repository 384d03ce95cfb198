/*
 * Declares the notice list contract: the view gains a callback for a finished delete, and the
 * model fetches messages by page and clears them using two nullable Int arguments.
 */
package com.jalvazo.yuhui.mvp.home.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.home.NoticeBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface NoticeContract {
    interface View<T>:IListView<T>{
        fun showDelSucc()
    }

    interface Model: IModel {
        fun get_message(page:Int):Observable<BaseListV2Data<NoticeBean>>
        fun clear_message(type:Int?,if_all:Int?):Observable<Any>

    }
}
