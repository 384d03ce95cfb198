/*
 * Immutable value carrying one learning record's link, menu and parent ids with their thumbs and
 * titles, order and rank.
 */
package com.jalvazo.yuhui.bean.course

data class LearningRecordBean(
        val h5_link: String,
        val menu_id: Int,
        val menu_id_thumb: String,
        val menu_id_title: String,
        val order: String,
        val p_id: Int,
        val p_id_thumb: String,
        val p_id_title: String,
        val rank_avg: String
)
