/*
 * Seven nullable strings; `package` is backtick-quoted because package is a Kotlin keyword.
 */
package com.jalvazo.yuhui.bean.common

class PayBean(
    var appid: String?,
    var noncestr: String?,
    var partnerid: String?,
    var prepayid: String?,
    var timestamp: String?,
    var `package`: String?,
    var sign: String?
)
