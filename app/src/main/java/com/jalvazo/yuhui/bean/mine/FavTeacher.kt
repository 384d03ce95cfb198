/*
 * Plain data holder whose four nullable fields, id included, have no defaults and must all be
 * passed.
 */
package com.jalvazo.yuhui.bean.mine

data class FavTeacher(
    var avatar: String?,
    var id: Int?,
    var introduce: String?,
    var realname: String?
)
