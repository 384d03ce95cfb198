/*
 * Holds one article's text, metadata and counters, with every field mutable and nullable so any
 * may be absent.
 */
package com.jalvazo.yuhui.bean.news

data class Articale(
    var author: String?,
    var content: String?,
    var created_at: String?,
    var des: String?,
    var id: Int?,
    var is_tj: Int?,
    var keyword: String?,
    var tag: String?,
    var thumb: String?,
    var time: String?,
    var title: String?,
    var updated_at: String?,
    var views: Int?
)
