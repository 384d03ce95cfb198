/*
 * Loads an item's detail and handles its favourite state. my_course_info feeds showDetailData,
 * while favCourse and unset_collection end in favSucc or unfavSucc.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.course.CourseLiveBuyBean
import com.jalvazo.yuhui.bean.course.FavBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseLiveDetailBuyContract {

    interface View: IStatusView {
        fun showDetailData(course: CourseLiveBuyBean)
        /**
         * FavBean is nullable, so the view must handle the case where no favourite record arrives.
         */
        fun showFav(favBean: FavBean?)
        fun favSucc()
        fun unfavSucc()
    }

    interface Model:IModel{
        fun my_course_info(determine_id : Int?): Observable<CourseLiveBuyBean>
        /**
         * Returns Observable<Any>, while showFav takes FavBean?, so the value must be converted
         * between the two.
         */
        fun course_if_favorite(cid : Int?): Observable<Any>
        fun favCourse(cid : Int?): Observable<Any>
        fun unset_collection(collection : Int?,collection_id : Int?): Observable<Any>
    }
}
