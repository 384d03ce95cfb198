package com.jalvazo.yuhui.bean.order

/**
 * An order. pay_status "0" is unpaid, "1" paid, "2" cancelled.
 */
class OrderListBean {
    var id: String? = null
    var order_sn: String? = null
    var title: String? = null
    var created_at: String? = null
    var pay_amount: String? = null
    var thumb: String? = null
    var pay_status: String? = null
}
