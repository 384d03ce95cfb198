package com.jalvazo.yuhui.bean.common

/**
 * A page of the V1 API. Depending on the endpoint the rows are in list or in data; total counts
 * all rows.
 */
class BaseListData<T> {
    var list: MutableList<T>? = null
    var data: MutableList<T>? = null
    var total: Int = 0
}
