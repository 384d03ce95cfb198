/*
 * Recursive tree node: child lists nested JsonCity entries and starts as an empty list.
 */
package com.jalvazo.yuhui.bean.common

class JsonCity {
    var id: Int = 0
    var code: String = ""
    var name: String = ""
    var level: String = ""
    var coordinate: String = ""
    var child: List<JsonCity> = ArrayList()
}
