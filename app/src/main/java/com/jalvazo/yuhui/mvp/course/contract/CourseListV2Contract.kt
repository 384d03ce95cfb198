/*
 * Supplies paged listings for several kinds of item, plus the filter data behind them. Each
 * listing filtered by phase and level has a matching _phase_level call, whose PhaseLevel goes to
 * showPhaseLevel. The apiSWisdom listing is filtered by class instead.
 */
package com.jalvazo.yuhui.mvp.course.contract

import com.jalvazo.yuhui.base.mvp.IListView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.course.CourseListv2Bean
import com.jalvazo.yuhui.bean.course.PhaseLevel
import com.fdy.common.mvp.IModel

import io.reactivex.Observable

import java.util.ArrayList

interface CourseListV2Contract {

    interface View<T>:IListView<T>{
        fun showPhaseLevel(phaseLevel: PhaseLevel)
        fun showSmartClass(data: ArrayList<CommClassBean>)
    }

    interface Model:IModel{
        fun api_s_open_phase_level(): Observable<PhaseLevel>
        /**
         * page, phase and level are nullable Ints. Results come back in the paged wrapper
         * BaseListV2Data.
         */
        fun api_s_open(page : Int?,phase : Int?,level : Int?): Observable<BaseListV2Data<CourseListv2Bean>>
        /**
         * Takes a class id in place of phase and level.
         */
        fun apiSWisdom(page : Int?,class_id : Int?): Observable<BaseListV2Data<CourseListv2Bean>>
        /**
         * Loads the class list used as that filter; the view shows it through showSmartClass.
         */
        fun apiSWisdomClass(): Observable<ArrayList<CommClassBean>>
        fun s_audition(page : Int?,phase : Int?,level : Int?): Observable<BaseListV2Data<CourseListv2Bean>>
        fun s_audition_phase_level(): Observable<PhaseLevel>
        fun s_kc(page : Int?,phase : Int?,level : Int?): Observable<BaseListV2Data<CourseListv2Bean>>
        fun s_kc_phase_level(): Observable<PhaseLevel>
    }
}
