package com.jalvazo.yuhui.bean.course

/**
 * A course row of the V2 course lists (speech course, trial, open and wisdom class).
 */
class CourseListv2Bean {
    var id: Int? = null
    var title: String? = null
    var des: String? = null
    var thumb: String? = null
    var teacher_name: String? = null
    var views: Int? = null
    var favorites_count: Int? = null
    var price: String? = null
    var number: Int? = null
    var buy_count: Int? = null
    var time: String? = null
}
