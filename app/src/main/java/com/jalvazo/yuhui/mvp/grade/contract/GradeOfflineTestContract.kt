/*
 * Declares the view and model sides of a screen that fetches one GradeOfflineTestBean by integer
 * id and passes it to loadOK.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.jalvazo.yuhui.bean.grade.GradeOfflineTestBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView
import io.reactivex.Observable

interface GradeOfflineTestContract {

    interface View : IView {
        fun loadOK(bean: GradeOfflineTestBean)
    }

    interface Model : IModel {
        fun getData(id: Int): Observable<GradeOfflineTestBean>
    }

}
