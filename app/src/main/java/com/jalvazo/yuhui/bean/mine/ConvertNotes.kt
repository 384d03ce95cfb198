/*
 * One redemption row; deliver_status defaults to 0, and integral is kept as the server's text.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * A points-mall redemption. deliver_status 2: shipped.
 */
class ConvertNotes {
    var title: String? = null
    var thumb: String? = null
    var create_time: String? = null
    var integral: String? = null
    var deliver_status: Int = 0
}
