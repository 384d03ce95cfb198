/*
 * Data class pairing a nullable id, name and value, all mutable.
 */
package com.jalvazo.yuhui.bean.course

data class CourseTypeBean(
    var id: Int?,
    var name: String?,
    var value: Int?
)
