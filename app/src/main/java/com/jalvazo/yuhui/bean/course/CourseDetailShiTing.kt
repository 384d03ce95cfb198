/*
 * Trial-course detail; each field defaults to null, so readers must handle missing values.
 */
package com.jalvazo.yuhui.bean.course

/**
 * 试听课详情
 */
class CourseDetailShiTing {
    var title: String? = null
    var thumb: String? = null
    var des: String? = null
    var phase_name: String? = null
    var level_name: String? = null
    var favorites_count: Int? = null
}
