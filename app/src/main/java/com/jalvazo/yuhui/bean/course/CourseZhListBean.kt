/*
 * Holds one page of ZhData items together with its paging numbers, item range, total count and
 * page URLs.
 */
package com.jalvazo.yuhui.bean.course

data class CourseZhListBean(
    val data: List<ZhData>,
    val current_page: Int,
    val first_page_url: String,
    val from: Int,
    val last_page: Int,
    val last_page_url: String,
    val next_page_url: Any,
    val path: String,
    val per_page: Int,
    val prev_page_url: Any,
    val to: Int,
    val total: Int
)
