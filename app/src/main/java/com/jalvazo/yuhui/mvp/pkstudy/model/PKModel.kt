/*
 * Supplies the PK screen's category list, project list and paper lookup. Each contract call is
 * handed to the matching PkService request, and that Observable is returned unchanged, with no
 * caching or mapping here.
 */
package com.jalvazo.yuhui.mvp.pkstudy.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.pk.PkCategoryBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.jalvazo.yuhui.http.api.PkService
import com.jalvazo.yuhui.mvp.pkstudy.contract.PKContract

import io.reactivex.Observable

class PKModel : BaseModel(), PKContract.Model {
    override fun examination_category(): Observable<ArrayList<PkCategoryBean>> {
        return PkService.examination_category()
    }

    override fun examination_project(): Observable<ArrayList<CommClassBean>> {
        return PkService.examination_project()
    }

    /**
     * The nullable ids go to PkService exactly as received, with no check or default.
     */
    override fun GET_PAPER_ID(category_id: String?, project_id: String?): Observable<PkTestBean> {
        return PkService.GET_PAPER_ID(category_id, project_id)
    }


}
