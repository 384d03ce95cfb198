/*
 * Mutable profile holder whose fields default to zero or empty strings.
 */
package com.jalvazo.yuhui.bean.mine

class MyTeacherBean {
    var uid = 0
    var unReadMsg = 0
    var desc = ""
    var style = ""
    var nickname = ""
    var realname = ""
    var avatar = ""
    var introduce = ""
    var hx_id = ""
}
