/*
 * Pairs a nullable id with a nullable title, both mutable.
 */
package com.jalvazo.yuhui.bean.news

data class Relation(
    var id: Int?,
    var title: String?
)
