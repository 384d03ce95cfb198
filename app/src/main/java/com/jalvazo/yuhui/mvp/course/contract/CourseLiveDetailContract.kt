/*
 * Loads an item's detail and manages its favourite state. course_info feeds showDetailData, and
 * the favourite calls lead to showFav, favSucc or unfavSucc.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.bean.course.FavBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseLiveDetailContract {

    interface View:IStatusView {
        fun showDetailData(courLiveBean: CourLiveBean)
        fun showFav(favBean: FavBean?)
        fun favSucc()
        fun unfavSucc()
    }

    interface Model:IModel{
        /**
         * Both arguments are non-null Ints here, while CourseLiveDirContract's course_info takes
         * curriculum_type as Int?.
         */
        fun course_info(c_id: Int,curriculum_type: Int): Observable<CourLiveBean>
        fun course_if_favorite(cid : Int?): Observable<Any>
        fun favCourse(cid : Int?): Observable<Any>
        /**
         * Unfavouriting takes a collection and collection_id pair rather than the single cid used
         * by favCourse.
         */
        fun unset_collection(collection: Int?, collection_id: Int?): Observable<Any>
    }
}
