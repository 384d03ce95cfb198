/*
 * One page of notices plus paging details; the defaults describe page 1 with 20 per page and an
 * empty list.
 */
package com.jalvazo.yuhui.bean.home

class SuppOrtNoticeBean {
    var to = 0

    var total = 0

    var current_page = 1

    var first_page_url = ""

    var from = ""

    var last_page = ""

    var last_page_url = ""

    var next_page_url = ""

    var path = ""

    var per_page = 20

    var prev_page_url = ""
    var data: List<NoticeBean> = ArrayList()

}
