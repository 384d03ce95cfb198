/*
 * Two nullable, mutable strings, pay and order_id, both required constructor arguments.
 */
package com.jalvazo.yuhui.bean.common

class AliPayBean(var pay: String?,var order_id: String?)
