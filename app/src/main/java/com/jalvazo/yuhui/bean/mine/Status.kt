/*
 * Immutable holder of one nullable string per weekday, matching SignInInfoBean's seven day fields.
 */
package com.jalvazo.yuhui.bean.mine

data class Status(
    val friday: String?,
    val monday: String?,
    val saturday: String?,
    val sunday: String?,
    val thursday: String?,
    val tuesday: String?,
    val wednesday: String?

)
