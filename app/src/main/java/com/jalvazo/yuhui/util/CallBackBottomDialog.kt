/*
 * Callback contract reporting which position was picked, as an Int.
 */
package com.jalvazo.yuhui.util

interface CallBackBottomDialog {

    fun onSelect(pos: Int)
}
