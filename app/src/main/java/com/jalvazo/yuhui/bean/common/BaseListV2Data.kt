package com.jalvazo.yuhui.bean.common

/**
 * A page of the V2 API: the rows (list, or data on some endpoints) and count, the number of all
 * rows. Read-only use only, hence `out T`.
 */
class BaseListV2Data<out T> {
    var list: MutableList<@UnsafeVariance T>? = null
    var count: Int = 0
    var data: MutableList<@UnsafeVariance T>? = null
}
