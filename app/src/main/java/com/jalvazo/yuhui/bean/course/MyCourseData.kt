/*
 * Mutable holder for one course entry's ids, schedule, teacher and countdown values. Every
 * property has a default, so an instance can be built with no arguments and filled in afterwards.
 */
package com.jalvazo.yuhui.bean.course

class MyCourseData {
    var name:String? = ""
    var id: String? = null
    var thumb: String? = null
    var title: String? = null
    var class_id: String? = null
    var class_time: ArrayList<ClassTime>? = null
    var course_id: String? = null
    var count_down: Long = 0
    var down_time: Long = 0
    var level_name: String? = null
    var phase_name: String? = null
    var atalog_id: String? = null
    var week_name: String? = null
    var nums: String? = ""
    var is_join: String? = null
    var audition_title: String? = null
    var teacher_name:String? = ""
    var time: String? = ""
    var class_type:String? = ""
    var start_time:String? = ""
    var week_start_time:String? = ""
    var week_end_time:String? = ""
    /**
     * Unlike most text properties here, time_show is non-nullable, so readers need no null check.
     */
    var time_show:String = ""
    var countdown:Long = 0
    var course_name: String? = null
}
