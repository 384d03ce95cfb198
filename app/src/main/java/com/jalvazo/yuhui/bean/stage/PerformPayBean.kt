/*
 * Holds nullable order and pricing strings for a payment; only id can be reassigned after
 * construction.
 */
package com.jalvazo.yuhui.bean.stage

data class PerformPayBean(
    val order_no: String?,
    val name: String?,
    val title: String?,
    val price: String?,
    var id: String?
)
