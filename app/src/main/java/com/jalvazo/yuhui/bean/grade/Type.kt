/*
 * Same four string fields as Content, but a separate type, so a Type never equals a Content.
 */
package com.jalvazo.yuhui.bean.grade

data class Type(
    val t01: String,
    val t02: String,
    val t03: String,
    val t04: String
)
