/*
 * Immutable data holder: all nine fields are non-null vals with no defaults, so every one must be
 * supplied.
 */
package com.jalvazo.yuhui.bean.mine

data class HDBean(
    val address: String,
    val id: Int,
    val luzhi_time: String,
    val minge: Int,
    val name: String,
    val renshu: Int,
    val status: Int,
    val if_appom: Int,
    val thumb: String
)
