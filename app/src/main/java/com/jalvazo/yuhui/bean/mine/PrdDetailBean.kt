/*
 * Plain class of nullable fields, with integral, replacement and kc kept as strings.
 */
package com.jalvazo.yuhui.bean.mine

/**
 * Not a data class, so equality compares references rather than field values.
 */
class PrdDetailBean(var id: Int?,
                    var title: String?,
                    var integral: String?,
                    var replacement: String?,
                    var thumb: String?,
                    var images: List<String>?,
                    var attr_title: String?,
                    var content: String?,
                    var param: String?,
                    var update_time: String?,
                    var kc: String?)
