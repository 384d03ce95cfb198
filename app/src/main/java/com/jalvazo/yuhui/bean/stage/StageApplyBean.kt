/*
 * Describes one item in a StageApply page, with text, media and numeric fields that are all
 * non-null.
 */
package com.jalvazo.yuhui.bean.stage

/**
 * Price is a String while view_cot, favorite and status are Int, so price must be parsed before
 * any arithmetic.
 */
data class StageApplyBean(
    val address: String,
    val content: String,
    val created_at: String,
    val id: Int,
    val luzhi_time: String,
    val minge: Int,
    val name: String,
    val price: String,
    val thumb: String,
    val renshu: Int,
    val type: Int,
    val zhaomuduixiang: String,
    val view_cot: Int,
    val favorite: Int,
    val status: Int,
    val if_appom: Int,
    val review_video: String,
    val review_thumb: String
)
