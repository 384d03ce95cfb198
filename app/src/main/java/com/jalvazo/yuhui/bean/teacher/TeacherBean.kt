package com.jalvazo.yuhui.bean.teacher

/**
 * A teacher of the teacher list.
 */
class TeacherBean {
    var id: Int? = null
    var avatar: String? = null
    var realname: String? = null
    var introduce: String? = null
}
