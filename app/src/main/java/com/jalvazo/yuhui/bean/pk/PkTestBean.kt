package com.jalvazo.yuhui.bean.pk

/**
 * The PK test paper to open.
 */
class PkTestBean {
    var id: String? = null
}
