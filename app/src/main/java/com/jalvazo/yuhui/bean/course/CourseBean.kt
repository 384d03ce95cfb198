package com.jalvazo.yuhui.bean.course

/**
 * Every field is non-null with no default, so each one must be supplied.
 */
data class CourseBean(
    val cid: Int,  // CID
    val imgUrl: String, // 图片地址
    val title: String, // 标题
    val desc: String, // 描述
    val type: Int, // 类型
    val favoriteCount: Int, // 收藏数量
    val playCount: Int, // 播放数量
)
