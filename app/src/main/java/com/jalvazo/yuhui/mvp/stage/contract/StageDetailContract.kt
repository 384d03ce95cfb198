/*
 * Declares the stage detail contract: the model loads a stage by cid or signs up for it, and the
 * view receives the loaded details through initInfoOK.
 */
package com.jalvazo.yuhui.mvp.stage.contract

import com.jalvazo.yuhui.bean.stage.StageDetailBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface StageDetailContract {
    interface View : IView {
        fun initInfoOK(bean: StageDetailBean)
    }

    interface Model : IModel {
        fun getInfo(cid: Int): Observable<StageDetailBean>
        //报名接口
        fun bm(cid: Int): Observable<Any>
    }
}
