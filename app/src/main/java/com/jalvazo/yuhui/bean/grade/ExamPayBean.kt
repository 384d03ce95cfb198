/*
 * Immutable record with order number, status, level, phase and uid. Price and both timestamps are
 * plain strings, so callers must parse them before doing arithmetic or date handling.
 */
package com.jalvazo.yuhui.bean.grade

data class ExamPayBean(
    val content: String,
    val created_at: String,
    val id: Int,
    val level: Int,
    val order_no: String,
    val phase: Int,
    val price: String,
    val status: Int,
    val thumb: String,
    val title: String,
    val type_id: Int,
    val uid: Int,
    val updated_at: String
)
