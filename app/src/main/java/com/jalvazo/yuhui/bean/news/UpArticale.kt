/*
 * Holds an article's nullable id and title as a plain data record.
 */
package com.jalvazo.yuhui.bean.news

data class UpArticale(
        var id: Int?,
        var title: String?
)
