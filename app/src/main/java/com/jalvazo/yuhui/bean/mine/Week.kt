/*
 * Holds one nullable text value for each of the seven weekdays.
 */
package com.jalvazo.yuhui.bean.mine

data class Week(
    val friday: String?,
    val monday: String?,
    val saturday: String?,
    val sunday: String?,
    val thursday: String?,
    val tuesday: String?,
    val wednesday: String?
)
