/*
 * Immutable record with one nullable string per weekday plus today, alongside Status and Week
 * objects.
 */
package com.jalvazo.yuhui.bean.mine

data class SignInInfoBean(
    val friday: String?,
    val monday: String?,
    val saturday: String?,
    val sunday: String?,
    val thursday: String?,
    val tuesday: String?,
    val wednesday: String?,
    val today:String?,
    val status: Status,
    val week: Week
)
