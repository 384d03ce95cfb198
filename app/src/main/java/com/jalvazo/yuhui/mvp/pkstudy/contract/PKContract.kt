/*
 * Pairs an MVP View and Model for choosing a category and project and then getting a paper. Each
 * Model call returns an RxJava Observable whose element type matches the parameter of one View
 * show method.
 */
package com.jalvazo.yuhui.mvp.pkstudy.contract

import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.pk.PkCategoryBean
import com.jalvazo.yuhui.bean.pk.PkTestBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface PKContract {
    interface View : IView {
        fun showExaminationCategory(data: java.util.ArrayList<PkCategoryBean>)
        fun showExaminationProject(data: java.util.ArrayList<CommClassBean>)

        fun showPaperId(it: PkTestBean)

    }

    interface Model : IModel {
        fun examination_category(): Observable<java.util.ArrayList<PkCategoryBean>>
        fun examination_project(): Observable<java.util.ArrayList<CommClassBean>>
        /**
         * Both ids are nullable strings, and the emitted PkTestBean matches what showPaperId
         * accepts.
         */
        fun GET_PAPER_ID(category_id: String?, project_id: String?): Observable<PkTestBean>

    }
}
