/*
 * Pairs an item's detail, a payment step and favourite actions with view callbacks. Its view
 * extends IView rather than IStatusView or IListView, so no status or list methods come with it.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.bean.course.FavBean
import com.jalvazo.yuhui.bean.course.OpenDetailBean
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.fdy.common.mvp.IModel
import com.fdy.common.mvp.IView

import io.reactivex.Observable

interface CourseOpenDetailContract {


    interface View:IView {
        fun showDetailData(bean: OpenDetailBean)
        fun perform_pay_ok(bean: PerformPayBean)
        fun isFavCourse()
        fun favCourseOk()
        fun unfavCourseOk()
    }

    interface Model:IModel{
        fun getOpenDetail(cid: Int): Observable<OpenDetailBean>
        fun perform_pay(p_id: Int): Observable<PerformPayBean>
        /**
         * Returns a FavBean, while the view's isFavCourse callback takes no arguments.
         */
        fun isFavCourse(cid: Int): Observable<FavBean>
        fun favCourse(cid: Int): Observable<Any>
        fun unfavCourse(cid: Int): Observable<Any>
        /**
         * Takes nullable collection and id values, unlike the non-null cid calls above it.
         */
        fun is_collection(collection: Int?, collection_id: Int?): Observable<Any>
    }
}
