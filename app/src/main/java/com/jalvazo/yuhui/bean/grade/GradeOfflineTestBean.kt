/*
 * Immutable pair of a Content and a Type, each holding four strings t01 to t04.
 */
package com.jalvazo.yuhui.bean.grade

data class GradeOfflineTestBean(
    val content: Content,
    val type: Type
)
