/*
 * Declares the MVP pair for a test list. exam_list_down returns a plain List by type, page and
 * size. my_get_pager_problem fetches a NextTextResultBean, which the View receives with its
 * result_id in nextTest.
 */
package com.jalvazo.yuhui.mvp.mine.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.jalvazo.yuhui.bean.mine.NextTextResultBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface MyTestListContract {

    interface Model:IModel{
        fun exam_list_down(type:Int,page:Int,size:Int):Observable<List<MyTestBean>>
        fun my_get_pager_problem(result_id:Int?):Observable<NextTextResultBean>
    }

    interface View<T:Any>:IListView<T>{
        fun nextTest(result_id:Int?,nextTextResultBean: NextTextResultBean)
    }
}
