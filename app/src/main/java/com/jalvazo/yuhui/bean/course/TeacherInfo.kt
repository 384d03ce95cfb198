/*
 * One page of a teacher's courses; data stays null when absent. Counts and prices are read
 * straight from each item as the server sends them, and the prices are kept as text.
 */
package com.jalvazo.yuhui.bean.course

/**
 * A page of one teacher's courses.
 */
class TeacherInfo {
    var data: MutableList<TeacherInfoItem>? = null

    class TeacherInfoItem {
        var id: Int = 0
        var title: String? = null
        var desc: String? = null
        var nickname: String? = null
        var thumb: String? = null
        var play_num: Int? = null
        var favorite: Int? = null
        var part_1_nums: Int = 0
        var part_2_nums: Int = 0
        var part_all_price: String? = null
        var part_all_price_cx: String? = null
    }
}
