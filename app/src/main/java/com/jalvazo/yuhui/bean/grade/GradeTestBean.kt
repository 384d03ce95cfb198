/*
 * The name is fixed, but time, status, id and imgUrl are var and can change in place. Equality and
 * hashCode follow the current values.
 */
package com.jalvazo.yuhui.bean.grade

data class GradeTestBean(
    val name: String,
    var time: String,
    var status: Int,
    var id: Int,
    var imgUrl: String
)
