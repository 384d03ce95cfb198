/*
 * One page of KcData items with the page number and the first-page URL.
 */
package com.jalvazo.yuhui.bean.course

data class CourseKcListBean(
	val data: List<KcData>,
	val current_page: Int,
	val first_page_url: String)
