/*
 * Immutable record of id, name, intro and phase, plus an integer parent_id.
 */
package com.jalvazo.yuhui.bean.grade

data class ExamPhaseListBean(
    val id: Int,
    val intro: String,
    val name: String,
    val parent_id: Int,
    val phase: Int
)
