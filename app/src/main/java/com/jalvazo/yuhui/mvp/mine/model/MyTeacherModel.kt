/*
 * Fetches one page of MyTeacherBean matches by passing search and page, in that order, to
 * MineService.my_teacher; both are non-null types, so a null search cannot reach this call.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.MyTeacherBean
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.MyTeacherContract

import io.reactivex.Observable

class MyTeacherModel : BaseModel(), MyTeacherContract.Model {
    override fun my_teacher(search:String,page:Int): Observable<BaseListV2Data<MyTeacherBean>> {
        return MineService.my_teacher(search,page)
    }
}
