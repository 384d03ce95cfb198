/*
 * Carries Articale's fields except content, tag, is_tj and updated_at, all of them nullable.
 */
package com.jalvazo.yuhui.bean.news

data /* 新闻列表 */ class NewsListBeanV2(
    var author: String?,
    var created_at: String?,
    var des: String?,
    var id: Int?,
    var keyword: String?,
    var thumb: String?,
    var time: String?,
    var title: String?,
    var views: Int?
)
