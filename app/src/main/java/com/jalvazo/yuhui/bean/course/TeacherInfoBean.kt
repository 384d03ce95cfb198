/*
 * Holds one teacher's profile as an immutable value, with generated equals, hashCode, copy and
 * toString covering every field.
 */
package com.jalvazo.yuhui.bean.course

/**
 * c_name, c_phone, city and email are typed Any, so each accepts a value of any non-null type.
 */
data class TeacherInfoBean(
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
    val hx_username: String,
    val id: Int,
    val if_favorite: String,
    val major: Int,
    val nickname: String,
    val pk_lerver: Int,
    val recom: Int,
    val score: String,
    val sex: Int,
    val shiming: Int,
    val stage: String,
    val stage_level: Int,
    val stars: Int,
    val stu_num: Int,
    val style: String,
    val teaching: Int,
    val zizhi: Int
)
