/*
 * Eight fields nested in AudioRecordBean; h5_menu_id is an Int, the rest Strings.
 */
package com.jalvazo.yuhui.audio

data class Param(
    val app_type: String,
    val h5_menu_id: Int,
    val id: String,
    val menu_id: String,
    val order: String,
    val p_id: String,
    val refText: String,
    val token: String
)
