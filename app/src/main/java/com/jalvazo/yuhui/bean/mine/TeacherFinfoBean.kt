/*
 * Flat immutable record of strings, integers and untyped values; the generated equals, hashCode
 * and copy cover all 26 properties.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * All properties are non-null, and c_name, c_phone, city and email are typed Any, so callers must
 * cast them.
 */
data class TeacherFinfoBean(
    val avatar: String,
    val birthdy: String,
    val c_name: Any,
    val c_phone: Any,
    val card_no: String,
    val city: Any,
    val desc: String,
    val edu_lerver: Int,
    val email: Any,
    val favorite: Int,
    val fraction: Int,
    val id: Int,
    val major: Int,
    val nickname: String,
    val pk_lerver: Int,
    val recom: Int,
    val score: String,
    val sex: Int,
    val stage: Int,
    val stage_level: Int,
    val stars: Int,
    val stu_num: Int,
    val style: String,
    val shiming: Int,
    val zizhi: Int,
    val teaching:Int
)
