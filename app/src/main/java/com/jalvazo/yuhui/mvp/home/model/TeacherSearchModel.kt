/*
 * Supplies teacher search results by passing the keyword unchanged to HomeService.searchTeacher.
 * The model keeps no state of its own.
 */
package com.jalvazo.yuhui.mvp.home.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.home.HomeTeacherBean
import com.jalvazo.yuhui.http.api.HomeService
import com.jalvazo.yuhui.mvp.home.contract.TeacherSearchContract

import io.reactivex.Observable

class TeacherSearchModel : BaseModel(), TeacherSearchContract.Model {
    override fun search(keyword:String): Observable<BaseListData<HomeTeacherBean>> {
        return HomeService.searchTeacher(keyword)
    }
}
