/*
 * Immutable record pairing an id, name and intro with integer level and phase values.
 */
package com.jalvazo.yuhui.bean.grade

data class ExamLevelListBean(
        val id: Int,
        val intro: String,
        val level: Int,
        val name: String,
        val phase: Int
)
