/*
 * Implements the contract's Model as two thin pass-throughs to MineService: one sends a video file
 * alone, and the other sends it with an integer id.
 */
package com.jalvazo.yuhui.mvp.grade.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.grade.contract.H5TestContract
import com.fdy.common.http.body.ProgressResponseCallBack
import io.reactivex.Observable
import java.io.File

class H5TestModel : BaseModel(), H5TestContract.Model {
    override fun upload(video: File, callBack: ProgressResponseCallBack): Observable<Any> {
        return MineService.setFilevideo(video, callBack)
    }

    /**
     * The ProgressResponseCallBack is handed on untouched, so any progress reporting comes from
     * the callback the caller supplies.
     */
    override fun my_exam_app_submit(video: File, id: Int, callBack: ProgressResponseCallBack): Observable<Any> {
        return MineService.my_exam_app_submit(video, id, callBack)
    }


}
