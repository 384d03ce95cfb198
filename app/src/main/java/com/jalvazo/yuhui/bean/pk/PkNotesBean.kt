/*
 * Holds one PK note's display strings, each defaulting to an empty string.
 */
package com.jalvazo.yuhui.bean.pk

class PkNotesBean {
    var pager_title = ""
    var nickname = ""
    var thumb = ""
    var schoolname = ""
    var paiming = ""
    var v_c = ""
    var um_value = ""
}
