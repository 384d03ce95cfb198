/*
 * Carries one course record for a list adapter that shows mixed item kinds. Six constructor
 * arguments fill the _cx price fields. Every other field starts as null or zero and is set
 * afterwards. The item type reported to the adapter is fixed.
 */
package com.jalvazo.yuhui.bean.home

import com.chad.library.adapter.base.entity.MultiItemEntity

class HomeCourseBean(
    part_1_price_cx: String?,
    part_2_price_cx: String?,
    part_all_price_cx: String?,
    part_1v4_price_cx: String?,
    part_2v4_price_cx: String?,
    part_allv4_price_cx: String
) :
    MultiItemEntity {

    var id: Int? = null
    var title: String? = null
    var images: String? = null
    var thumb: String? = null
    var level: String? = null
    var directory: String? = null
    var video: String? = null
    var price: String? = null
    var recom: String? = null
    var status: String? = null
    var phase: String? = null
    var start_time: String? = null
    var end_time: String? = null
    var class_id: String? = null
    var created_at: String? = null
    /**
     * Counters default to 0 rather than null.
     */
    var play_num = 0
    var content: String? = null
    var people: String? = null
    var price_4: String? = null
    var part_1_nums: String? = null
    var part_1_price: String? = null

    var part_1_price_cx: String? = part_1_price_cx

    var part_2_nums: String? = null
    var part_2_price: String? = null

    var part_2_price_cx: String? = part_2_price_cx

    var part_all_price: String? = null
    var part_all_price_cx: String? = part_all_price_cx
    var part_1v4_price_cx: String? = part_1v4_price_cx
    var part_2v4_price_cx: String? = part_2v4_price_cx
    /**
     * Only this price field is non-null, so the sixth constructor argument cannot be null.
     */
    var part_allv4_price_cx: String = part_allv4_price_cx
    var view_cot = 0
    var favorite = 0
    var type_id = 1
    /**
     * Always returns 1, so an adapter keyed on item type lays out every instance as a course.
     */
    override fun getItemType(): Int = ADAPTER_TYPE_COURSE_LIVE

    companion object {
        const val ADAPTER_TYPE_TEACHER = 0
        const val ADAPTER_TYPE_COURSE_LIVE = 1
    }
}
