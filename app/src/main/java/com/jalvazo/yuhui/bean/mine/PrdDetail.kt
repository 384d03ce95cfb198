/*
 * Data class of nullable fields, where integral, replacement and kc are typed Int.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * Being a data class, it gets value equality and copy over all twelve fields.
 */
data class PrdDetail(var attr_title: String?,
                     var attr_value: List<String>?,
                     var content: String?,
                     var id: Int?,
                     var images: List<String>?,
                     var integral: Int?,
                     var kc: Int?,
                     var param: String?,
                     var replacement: Int?,
                     var thumb: String?,
                     var title: String?,
                     var update_time: String?)
