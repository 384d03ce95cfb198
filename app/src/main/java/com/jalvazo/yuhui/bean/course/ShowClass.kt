/*
 * Mutable holder for one shown lesson entry. Every field is a nullable String defaulting to null,
 * so an instance starts empty and is filled field by field. Numeric ids and times stay as text
 * here.
 */
package com.jalvazo.yuhui.bean.course

class ShowClass {
    var id : String? = null
    var class_id : String? = null
    var course_id : String? = null
    var atalog_id : String? = null       //该课程分类的id
    var name : String? = null
    var talk_url : String? = null
    var room_id : String? = null
    var recordpath : String? = null
    var start_time : String? = null
    var week : String? = null
    var week_name : String? = null
    var week_start : String? = null     //该周的开始时间
    var week_end : String? = null       //该周的结束时间
    var confirm_count : String? = null
    var created_at : String? = null
    var updated_at : String? = null
    var is_confirm : String? = null
    var review_id : String? = null
    var url : String? = null
}
