/*
 * Backs the second course list screen. The class list and the s_open, s_audition and s_kc families
 * each pair a parameterless filter fetch with a paged list call. Every method forwards directly to
 * CourseService.
 */
package com.jalvazo.yuhui.mvp.course.model

import com.jalvazo.yuhui.base.mvp.BaseModel
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.bean.course.CourseListv2Bean
import com.jalvazo.yuhui.bean.course.PhaseLevel
import com.jalvazo.yuhui.http.api.CourseService
import com.jalvazo.yuhui.mvp.course.contract.CourseListV2Contract

import io.reactivex.Observable

import java.util.ArrayList

class CourseListV2Model : BaseModel(), CourseListV2Contract.Model {
    /**
     * Takes no arguments and returns a flat ArrayList of classes, with no paging.
     */
    override fun apiSWisdomClass(): Observable<ArrayList<CommClassBean>> {
        return CourseService.apiSWisdomClass()
    }

    /**
     * page and class_id are nullable and are forwarded as they are.
     */
    override fun apiSWisdom(page: Int?, class_id: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
        return CourseService.apiSWisdom(page, class_id)
    }

    /**
     * The contract name api_s_open_phase_level maps to the service method apiSOpenPhaseLevel.
     */
    override fun api_s_open_phase_level(): Observable<PhaseLevel> {
        return CourseService.apiSOpenPhaseLevel()
    }

    /**
     * Uses the same page, phase and level shape as s_audition and s_kc.
     */
    override fun api_s_open(page: Int?, phase: Int?, level: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
        return CourseService.apiSOpen(page, phase, level)
    }

    override fun s_audition_phase_level(): Observable<PhaseLevel> {
        return CourseService.s_audition_phase_level()
    }

    override fun s_audition(page: Int?, phase: Int?, level: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
        return CourseService.s_audition(page, phase, level)
    }

    /**
     * PhaseLevel fetch for the s_kc family, parallel to the open and audition ones.
     */
    override fun s_kc_phase_level(): Observable<PhaseLevel> {
        return CourseService.s_kc_phase_level()
    }

    /**
     * The paged kc list takes nullable page, phase and level, like the other two families.
     */
    override fun s_kc(page: Int?, phase: Int?, level: Int?): Observable<BaseListV2Data<CourseListv2Bean>> {
        return CourseService.s_kc(page, phase, level)
    }

}
