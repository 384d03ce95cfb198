/*
 * Immutable data record; equality and hashing compare all eight constructor properties.
 */
package com.jalvazo.yuhui.bean.course

data class ZhData(
    val id: Int,
    val lid_status: Int,
    val start_time: String,
    val teacher_nickname: String,
    val thumb: String,
    val title: String,
    val wid: Int,
    val work_uid: Int
)
