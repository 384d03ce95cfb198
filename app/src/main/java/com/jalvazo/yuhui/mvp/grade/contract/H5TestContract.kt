/*
 * Declares a video upload for a test screen. The model uploads a File either alone or with an id
 * through my_exam_app_submit, and reports progress through a ProgressResponseCallBack. The view's
 * uploadOK marks completion.
 */
package com.jalvazo.yuhui.mvp.grade.contract

import com.fdy.common.http.body.ProgressResponseCallBack
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView
import io.reactivex.Observable
import java.io.File

interface H5TestContract {

    interface View : IView {
        fun uploadOK()
    }

    interface Model : IModel {
        fun upload(video: File, callBack: ProgressResponseCallBack): Observable<Any>
        fun my_exam_app_submit(video: File, id: Int, callBack: ProgressResponseCallBack): Observable<Any>
    }

}
