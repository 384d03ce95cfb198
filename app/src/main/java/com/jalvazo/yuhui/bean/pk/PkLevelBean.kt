package com.jalvazo.yuhui.bean.pk

/**
 * A PK level (等级).
 */
class PkLevelBean {
    var id: Int = 0
    var name: String? = null
}
