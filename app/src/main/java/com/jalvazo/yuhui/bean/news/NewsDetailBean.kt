/*
 * Groups an Articale, the Relation and Tj lists, and up and down article references, all nullable.
 */
package com.jalvazo.yuhui.bean.news

data class NewsDetailBean(
        var articale: Articale? ,
        var down_articale:DownArticale?,
        var relation: List<Relation>?,
        var tj: List<Tj>?,
        var up_articale:UpArticale?
)
