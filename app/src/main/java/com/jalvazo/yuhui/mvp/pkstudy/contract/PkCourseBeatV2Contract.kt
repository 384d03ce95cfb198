/*
 * Contract for the second ranking screen. The View is a list view that also accepts a PkTestBean,
 * and the Model offers a paper lookup plus two ranking queries.
 */
package com.jalvazo.yuhui.mvp.pkstudy.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.pk.PkPhbBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface PkCourseBeatV2Contract {
    interface View<T> : IListView<T> {
        fun showPaperId(it: PkTestBean)
    }

    interface Model : IModel {
        fun GET_PAPER_ID(category_id: String?, project_id: String?): Observable<PkTestBean>
        fun ranking_list(category_id: String?, project_id: String?): Observable<ArrayList<PkPhbBean>>
        /**
         * Takes the same ids and returns the same result type as ranking_list, so the caller picks
         * between the two.
         */
        fun ranking_non_login_list(category_id: String?, project_id: String?):  Observable<ArrayList<PkPhbBean>>
    }
}
