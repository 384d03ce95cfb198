/*
 * Declares a generic MVP pair: the Model returns a response of any type T for a status, type_id
 * and page, and the View receives it in geDatatListOK.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface WisdomApplyContract {

    interface Model<T>: IModel{
        fun getDataList(status:Int,type_id:Int,page:Int):Observable<T>
    }

    interface View<T> : IListView<T>{
        fun geDatatListOK(beans : T)
    }

}
