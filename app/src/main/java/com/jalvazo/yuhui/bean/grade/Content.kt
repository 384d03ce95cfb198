/*
 * Immutable value holding four string fields, t01 through t04, with generated equality and copy.
 */
package com.jalvazo.yuhui.bean.grade

data class Content(
    val t01: String,
    val t02: String,
    val t03: String,
    val t04: String
)
