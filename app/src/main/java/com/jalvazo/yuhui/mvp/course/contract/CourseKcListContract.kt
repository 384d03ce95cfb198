/*
 * Gathers the requests behind a user's item lists. Some load a whole list at once as an ArrayList,
 * others page through BaseListV2Data, and the join calls yield a JoinLiveBean.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.common.JoinLiveBean
import com.jalvazo.yuhui.bean.course.MyCourseData
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

interface CourseKcListContract {

    interface View<T>:IListView<T>{

    }

    interface Model:IModel{
        fun sWisdomJoin(id: String?): Observable<JoinLiveBean>
        fun apiSMyWisdomList(page : Int?,type : Int?): Observable<BaseListV2Data<MyCourseData>>
        /**
         * Has no page argument, so the whole list arrives in one ArrayList.
         */
        fun s_mykc(): Observable<ArrayList<MyCourseData>>
        /**
         * The _end variants take a page number and return the paged wrapper.
         */
        fun s_mykc_end(page : Int?): Observable<BaseListV2Data<MyCourseData>>
        fun s_myaudition(): Observable<ArrayList<MyCourseData>>
        fun s_myaudition_end(page : Int?): Observable<BaseListV2Data<MyCourseData>>
        fun s_review(): Observable<BaseListV2Data<MyCourseData>>
        fun s_myaudition_join(audition_id : String?): Observable<JoinLiveBean>
        /**
         * Takes two nullable ids. MyCourseDirContract declares the same signature.
         */
        fun s_mykc_join(class_id : String?,atalog_id : String?): Observable<JoinLiveBean>
        /**
         * Returns Observable<Any>, so only completion or error reaches the caller.
         */
        fun s_mykc_confirm(id : String?,class_id : String?): Observable<Any>
    }
}
