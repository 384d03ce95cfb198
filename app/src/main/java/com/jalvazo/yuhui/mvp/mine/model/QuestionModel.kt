/*
 * Fetches one page of QuestionBean entries by forwarding type, page and size, all non-null Ints
 * and in that order, to CommonService.get_problem, and returns its BaseListData Observable
 * unmapped.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.common.QuestionBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.mvp.mine.contract.QuestionContract

import io.reactivex.Observable

class QuestionModel : BaseModel(), QuestionContract.Model {
    override fun get_problem(type: Int, page: Int, size: Int): Observable<BaseListData<QuestionBean>> {
        return CommonService.get_problem(type, page, size)
    }
}
