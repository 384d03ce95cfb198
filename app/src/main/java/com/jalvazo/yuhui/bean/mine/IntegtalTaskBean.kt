package com.jalvazo.yuhui.bean.mine

/**
 * A points task. status 1: points can be collected; 0 and others: not (yet) collectable.
 */
class IntegtalTaskBean {
    var id: Int? = null
    var title: String? = null
    var jf: String? = null
    var status: Int = 0
}
