/*
 * Gives the ranking screen two ranking requests, one for signed-in and one for signed-out users,
 * plus the paper lookup. Each is forwarded unchanged to PkService with the same nullable ids. The
 * presenter, not this class, chooses which ranking call is made.
 */
package com.jalvazo.yuhui.mvp.pkstudy.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseBeatV2Contract

import io.reactivex.Observable

/**
 *class PkCourseBeatV2Model  : 排行榜
 */

class PkCourseBeatV2Model : BaseModel(), PkCourseBeatV2Contract.Model {
    override fun ranking_non_login_list(category_id: String?, project_id: String?): Observable<ArrayList<PkPhbBean>> {
        return PkService.ranking_non_login_list(category_id, project_id)
    }

    override fun ranking_list(category_id: String?, project_id: String?): Observable<ArrayList<PkPhbBean>> {
        return PkService.ranking_list(category_id, project_id)
    }

    override fun GET_PAPER_ID(category_id: String?, project_id: String?): Observable<PkTestBean> {
        return PkService.GET_PAPER_ID(category_id, project_id)

    }


}
