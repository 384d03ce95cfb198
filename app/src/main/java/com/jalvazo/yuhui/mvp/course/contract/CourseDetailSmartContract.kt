/*
 * Joins detail loading, purchase and collection requests for one item with the view callbacks that
 * show them. The model offers three buy calls: a plain one, and two that return WeChat or Alipay
 * payment data. The view has one paySucc callback for purchases.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.course.CourseSmartDetailBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseDetailSmartContract {

    interface View: IStatusView {
        fun showDetailData(data: CourseSmartDetailBean)
        fun showIsColl(collBean: CollBean)
        fun showCollSucc()
        fun paySucc()
    }

    interface Model:IModel{
        fun apiSWisdomShow(id : Int?): Observable<CourseSmartDetailBean>
        /**
         * Typed as Observable<Any>, so this buy call yields no payment data.
         */
        fun apiSWisdomBuy(id : Int?): Observable<Any>
        /**
         * Yields a WXPayBean for the WeChat channel. apiSWisdomBuyAli below yields an AliPayBean
         * instead.
         */
        fun apiSWisdomBuyWx(id : Int?): Observable<WXPayBean>
        fun apiSWisdomBuyAli(id : Int?): Observable<AliPayBean>
        fun coll(type : Int?,target_id : String?): Observable<Any>
        fun isColl(type : Int?,target_id : String?): Observable<CollBean>
    }
}
