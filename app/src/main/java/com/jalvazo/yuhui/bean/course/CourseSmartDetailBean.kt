/*
 * Data class for a course detail where every field is mutable and nullable, so any value may be
 * absent.
 */
package com.jalvazo.yuhui.bean.course

data class CourseSmartDetailBean(
    var avatar: String?,
    var buy_count: Int?,
    var des: String?,
    var id: Int?,
    var number: Int?,
    var price: String?,
    var teacher_name: String?,
    var introduce: String?,
    var teacher_id: Int?,
    var thumb: String?,
    var title: String?,
    var time: String?
)
