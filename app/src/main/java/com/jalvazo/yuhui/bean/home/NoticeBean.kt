/*
 * One notice with id, title and content, each defaulting to empty.
 */
package com.jalvazo.yuhui.bean.home

class NoticeBean {
    var id: String = ""
    var title = ""
    var content = ""
}
