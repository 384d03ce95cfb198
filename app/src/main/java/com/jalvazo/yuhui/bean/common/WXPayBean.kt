/*
 * Pairs a nullable PayBean with a nullable order id string.
 */
package com.jalvazo.yuhui.bean.common

class WXPayBean(
	var pay: PayBean?,
	var order_id: String?
)
