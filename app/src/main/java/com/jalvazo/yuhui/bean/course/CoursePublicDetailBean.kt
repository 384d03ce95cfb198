/*
 * Immutable public-course detail record: favorites_count, id and views are non-null, and every
 * other field may be null.
 */
package com.jalvazo.yuhui.bean.course

data class CoursePublicDetailBean(
    val avatar: String?,
    val des: String?,
    val favorites_count: Int,
    val id: Int,
    val introduce: String?,
    val teacher_name: String?,
    val teacher_id: Int?,
    val thumb: String?,
    val title: String?,
    val video_url: String?,
    val views: Int
)
