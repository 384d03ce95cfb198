/*
 * Recorded-course record: id, locks and nums are required constructor arguments, while the string
 * fields default to null.
 */
package com.jalvazo.yuhui.bean.course

class CourseRecordedBean(
    var buy_status: String? = null,
    var created_at: String? = null,
    var desc: String? = null,
    var id: Int,
    var is_share: String? = null,
    var price: String? = null,
    var thumb: String? = null,
    var title: String? = null,
    var locks: Int,
    var nums: Int
)
