/*
 * Declares the MVP pair for a QuestionBean list fetched by type, page and size in a BaseListData
 * wrapper; the View relies on the generic IListView.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.QuestionBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface QuestionContract {

    interface Model : IModel{
        fun get_problem(type:Int,page:Int,size:Int):Observable<BaseListData<QuestionBean>>
    }

    interface View<T:Any>:IListView<T>{

    }
}
