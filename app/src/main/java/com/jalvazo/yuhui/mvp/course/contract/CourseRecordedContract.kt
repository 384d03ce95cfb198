/*
 * Pages recorded items and offers WeChat and Alipay purchase calls. The view reports purchase
 * success through paySucc.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.AliPayBean
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.common.WXPayBean
import com.jalvazo.yuhui.bean.course.CourseRecordedBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

/**
 * Declared as a class rather than an interface, but it only nests interfaces, so no instance is
 * needed.
 */
class CourseRecordedContract {

    interface View<T>:IListView<T>{
        fun paySucc()
    }

    interface Model:IModel{
        /**
         * page is a non-null Int, while most paged calls elsewhere take Int?.
         */
        fun s_recording(page : Int): Observable<BaseListV2Data<CourseRecordedBean>>
        fun apiSRecordingBuyWx(id : Int?): Observable<WXPayBean>
        fun apiSRecordingBuyAli(id : Int?): Observable<AliPayBean>
    }
}
