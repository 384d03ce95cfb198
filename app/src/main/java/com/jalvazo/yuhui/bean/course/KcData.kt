/*
 * Holds one course record as a fixed set of values, with no behaviour beyond what a Kotlin data
 * class generates.
 */
package com.jalvazo.yuhui.bean.course

/**
 * Every property is a read-only val, so changing a record means calling copy(). The generated
 * equals, hashCode and toString cover all constructor fields. Only next_list_id, next_list_no and
 * next_list_title may be null, and every other field needs a non-null value at construction.
 */
data class KcData(
    val content: String,
    val courses_id: Int,
    val created_at: String,
    val created_at_c: String,
    val fascicle: Int,
    val id: Int,
    val images: String,
    val level: String,
    val lid: Int,
    val lid_status: Int,
    val order_type: Int,
    val part_all_nums: Int,
    val is_shiting: Int,
    val pay_status: String,
    val pay_time: String,
    val pay_type: String,
    val phase: String,
    val price: String,
    val price_4: String,
    val start_time: String,
    val teacher_avatar: String,
    val teacher_id: Int,
    val teacher_nickname: String,
    val thumb: String,
    val title: String,
    val type_id: Int,
    val uid: Int,
    val uid2: String,
    val uid3: String,
    val uid4: String,
    val wid: Int,
    val work_created_at: String,
    val work_type: String,
    val next_list_id: Int?,
    val next_list_no: Int?,
    val next_list_title: String?,
    val work_uid: String
)
