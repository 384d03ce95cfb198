/*
 * Holds a message string and an integer favorite value, defaulting to empty and zero.
 */
package com.jalvazo.yuhui.bean.course

class FavBean {
    var msg: String = ""
    var favorite: Int = 0
}
