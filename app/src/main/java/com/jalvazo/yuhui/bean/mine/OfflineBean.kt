package com.jalvazo.yuhui.bean.mine

/**
 * A page of offline grade tests.
 */
class OfflineBean {
    var data: MutableList<DataBean>? = null
    var total: Int = 0

    /**
     * status 1: can apply, 2: applied.
     */
    class DataBean {
        var id: Int = 0
        var title: String? = null
        var ceshi_time: String? = null
        var thumb: String? = null
        var status: Int = 0
    }
}
