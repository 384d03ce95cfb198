/*
 * Backs the smart course detail screen. Its methods forward the id to CourseService to show the
 * course or to buy it in one of three ways, and send collection calls to CommonService, returning
 * each Observable untouched.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.course.CourseSmartDetailBean
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailSmartContract

import io.reactivex.Observable

class CourseDetailSmartModel : BaseModel(), CourseDetailSmartContract.Model {
    /**
     * Each purchase route is a separate request. The Wx and Ali routes return WXPayBean and
     * AliPayBean, while apiSWisdomBuy returns an untyped Any.
     */
    override fun apiSWisdomBuyWx(id: Int?): Observable<WXPayBean> {
        return CourseService.apiSWisdomBuyWx(id)

    }

    override fun apiSWisdomBuyAli(id: Int?): Observable<AliPayBean> {
        return CourseService.apiSWisdomBuyAli(id)
    }

    override fun apiSWisdomBuy(id: Int?): Observable<Any> {
        return CourseService.apiSWisdomBuy(id)
    }

    /**
     * Loads the detail bean for the same id that the buy calls take.
     */
    override fun apiSWisdomShow(id: Int?): Observable<CourseSmartDetailBean> {
        return CourseService.apiSWisdomShow(id)
    }

    /**
     * type and target_id pass straight to CommonService, nulls included.
     */
    override fun coll(type: Int?, target_id: String?): Observable<Any> {
        return CommonService.coll(type, target_id)
    }

    override fun isColl(type: Int?, target_id: String?): Observable<CollBean> {
        return CommonService.isColl(type, target_id)

    }


}
