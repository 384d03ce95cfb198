/*
 * Forwards two MineService calls: my_get_pager_problem by nullable result_id, and exam_list_down,
 * which calls review_result with type, page and size in that order. Its result is a plain
 * List<MyTestBean>, not a list-data wrapper.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.jalvazo.yuhui.bean.mine.NextTextResultBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.MyTestListContract

import io.reactivex.Observable

class MyTestListModel : BaseModel(), MyTestListContract.Model {
    override fun my_get_pager_problem(result_id: Int?): Observable<NextTextResultBean> {
        return MineService.my_get_pager_problem(result_id)
    }

    override fun exam_list_down(type: Int, page: Int, size: Int): Observable<List<MyTestBean>> {
        return MineService.review_result(type,page,size)
    }
}
