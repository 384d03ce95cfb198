package com.jalvazo.yuhui.bean.news

/**
 * A news article of the list. des is HTML.
 */
class NewsListBean {
    var id: Int? = null
    var title: String? = null
    var des: String? = null
    var time: String? = null
    var thumb: String? = null
}
