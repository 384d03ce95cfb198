/*
 * Supplies course search results by passing the keyword unchanged to HomeService.searchCourse.
 * There is no caching or mapping, so callers get that service's Observable as is.
 */
package com.jalvazo.yuhui.mvp.home.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListData
import com.jalvazo.yuhui.bean.home.HomeCourseBean
import com.jalvazo.yuhui.http.api.HomeService
import com.jalvazo.yuhui.mvp.home.contract.CourseSearchContract

import io.reactivex.Observable

class CourseSearchModel : BaseModel(), CourseSearchContract.Model {
    override fun search(keyword:String): Observable<BaseListData<HomeCourseBean>> {
        return HomeService.searchCourse(keyword)
    }
}
