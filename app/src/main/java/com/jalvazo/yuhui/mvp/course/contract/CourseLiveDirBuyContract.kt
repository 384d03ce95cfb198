/*
 * Loads one item's catalogue as a CourseLiveBuyBean and requests live-room data for an entry. The
 * view is a plain generic list view.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.TalkCloudLiveBean
import com.jalvazo.yuhui.bean.course.CourseLiveBuyBean
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

interface CourseLiveDirBuyContract {

    interface View<T>:IListView<T>{

    }

    interface Model:IModel{
        fun course_catalog_list(c_id : Int?): Observable<CourseLiveBuyBean>
        /**
         * Needs four nullable ids to request the TalkCloudLiveBean for one entry.
         */
        fun get_room(teacher_id : Int?,course_id : Int?,detemine_id : Int?,list_id : Int?): Observable<TalkCloudLiveBean>
    }
}
