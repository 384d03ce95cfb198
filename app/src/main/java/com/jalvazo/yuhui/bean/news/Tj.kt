/*
 * Has the same shape as Relation: a mutable, nullable id and title.
 */
package com.jalvazo.yuhui.bean.news

data class Tj(
        var id: Int?,
        var title: String?
)
