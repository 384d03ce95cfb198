/*
 * Holds an order number, price and title, all nullable strings.
 */
package com.jalvazo.yuhui.bean.common

data class PayInfoBean (var order_no: String?, var price: String?, var title: String?)
