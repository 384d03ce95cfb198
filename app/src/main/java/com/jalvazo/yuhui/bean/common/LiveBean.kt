/*
 * Thirteen nullable strings, all constructor arguments; teacher and student each get a token and a
 * join URL, while the assistant gets only a token.
 */
package com.jalvazo.yuhui.bean.common

class LiveBean(
    var assistantToken: String?,
    var clientJoin: String?,
    var code: String?,
    var id: String?,
    var invalidDate: String?,
    var number: String?,
    var scene: String?,
    var startDate: String?,
    var studentClientToken: String?,
    var studentJoinUrl: String?,
    var teacherJoinUrl: String?,
    var teacherToken: String?,
    var webJoin: String?
)
