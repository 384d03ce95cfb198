/*
 * Four nullable strings, all null until set: recordpath, room_id, student_pwd, url.
 */
package com.jalvazo.yuhui.bean.common

class JoinLiveBean {
    var recordpath: String? = null
    var room_id: String? = null
    var student_pwd: String? = null
    var url: String? = null
}
