/*
 * Holds one course detail record as an immutable data class, so equality, hashing and copy() all
 * follow its field values.
 */
package com.jalvazo.yuhui.bean.course

/**
 * Every field is non-null except if_appm, so readers must handle its null case.
 */
data class OpenDetailBean(
    val content: String,
    val created_at: String,
    val favorite: Int,
    val id: Int,
    val level: Int,
    val phase: Int,
    val play_num: Int,
    val status: Int,
    val teacher_avatar: String,
    val teacher_desc: String,
    val teacher_name: String,
    val teacher_score: Float,
    val teacher_stage: Int,
    val teacher_stu_num: Int,
    val teacher_shiming: Int,
    val teacher_zizhi: Int,
    val thumb: String,
    val title: String,
    val uid: Int,
    val if_appm: Int?,
    val video: String,
    val price: String,
    val start_time: String,
    val people: String,
    val people2: String,
    val hx_username: String
)
