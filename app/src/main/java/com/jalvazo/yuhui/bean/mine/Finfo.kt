/*
 * Holds two nullable strings, both required as constructor arguments since neither has a default.
 */
package com.jalvazo.yuhui.bean.mine

data class Finfo(
    var title: String?,
    var ceshi_time: String?,
)
