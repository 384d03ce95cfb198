/*
 * Serves four paged FavCourse lists: each method forwards page to its own MineService call and
 * returns the same BaseListV2Data<FavCourse> type, so one result handler fits all four. Nothing is
 * kept between calls, so the lists page independently.
 */
package com.jalvazo.yuhui.mvp.mine.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.FavCourse
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.mine.contract.FavCourseContract

import io.reactivex.Observable

class FavCourseModel : BaseModel(), FavCourseContract.Model {
    override fun openCourse(page: Int): Observable<BaseListV2Data<FavCourse>> {
        return MineService.openCourse(page)
    }

    override fun openAudition(page: Int): Observable<BaseListV2Data<FavCourse>> {
        return MineService.openAudition(page)
    }

    override fun openKc(page: Int): Observable<BaseListV2Data<FavCourse>> {
        return MineService.openKc(page)
    }

    override fun openWisdom(page: Int): Observable<BaseListV2Data<FavCourse>> {
        return MineService.openWisdom(page)
    }
}
