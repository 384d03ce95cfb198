/*
 * Holds one page of items of type T, with page counters.
 */
package com.jalvazo.yuhui.bean.mine

class MyFavBean<T> {
    var current_page = 0
    var data : List<T>? = null
    var per_page = 0
    var total = 0


}
