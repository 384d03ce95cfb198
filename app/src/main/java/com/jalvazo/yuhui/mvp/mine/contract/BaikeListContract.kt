/*
 * Declares the MVP pair for a paged BaikeListBean list filtered by class_id; the View adds nothing
 * beyond the generic IListView callbacks.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.BaikeListBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface BaikeListContract {

    interface Model : IModel{
        fun apiSWiki(page:Int?,class_id:Int?):Observable<BaseListV2Data<BaikeListBean>>
    }

    interface View<T:Any>:IListView<T>{

    }
}
