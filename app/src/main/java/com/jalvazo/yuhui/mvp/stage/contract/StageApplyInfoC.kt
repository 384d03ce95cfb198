/*
 * Pairs the view and model for the stage application form: the model submits the form or asks for
 * payment data for a p_id, and the view is told through applyOk or perform_pay_ok.
 */
package com.jalvazo.yuhui.mvp.stage.contract

import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

class StageApplyInfoC {
    interface View : IView {
        fun applyOk()
        fun perform_pay_ok(bean: PerformPayBean)
    }

    interface Model : IModel {
        /**
         * Emits Any; the presenter only reacts to success and ignores the value.
         */
        fun getData(p_id: Int,name:String, birthday: String,age : Int,sex : Int,coursepass : String,address : String, phone : String): Observable<Any>
        fun perform_pay(p_id : Int):Observable<PerformPayBean>
    }
}
