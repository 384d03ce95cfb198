package com.jalvazo.yuhui.bean.pk

/**
 * A PK phase (阶段).
 */
class PkPhaseBean {
    var id: Int = 0
    var name: String? = null
}
