/*
 * Converts between the English weekday keys used in TeacherWeekBean, Chinese weekday names,
 * numeric indexes and view ids. JvmName makes Java callers reach these top-level functions as
 * static methods of YuyueBeanKt. Every function returns null for a null or unrecognised input
 * instead of throwing.
 */
@file:JvmName("YuyueBeanKt")

package com.jalvazo.yuhui.bean.course

import com.jalvazo.yuhui.R

//根据前端选择的预约时间, 提取对应的数据列表
fun getOldWeekData(week: String?, weekData: TeacherWeekBean?): ArrayList<TeacherTimeBean>? {
    var oldWeekData: ArrayList<TeacherTimeBean>? = null
    // Returns the bean's own list, not a copy, so edits to the result change weekData; e.g.
    // "monday" gives weekData.monday.
    when (week) {
        "sunday" -> oldWeekData = weekData?.sunday
        "monday" -> oldWeekData = weekData?.monday
        "tuesday" -> oldWeekData = weekData?.tuesday
        "wednesday" -> oldWeekData = weekData?.wednesday
        "thursday" -> oldWeekData = weekData?.thursday
        "friday" -> oldWeekData = weekData?.friday
        "saturday" -> oldWeekData = weekData?.saturday
    }
    return oldWeekData
}


fun getWeekCH(week: String?): String? {
    var data: String? = null
    when (week) {
        "sunday" -> data = "星期日"
        "monday" -> data = "星期一"
        "tuesday" -> data = "星期二"
        "wednesday" -> data = "星期三"
        "thursday" -> data = "星期四"
        "friday" -> data = "星期五"
        "saturday" -> data = "星期六"
    }
    return data
}

fun getWeekEN(week: String?): String? {
    var data: String? = null
    // Inverse of getWeekCH: getWeekEN(getWeekCH("friday")) is "friday".
    when (week) {
        "星期日" -> data = "sunday"
        "星期一" -> data = "monday"
        "星期二" -> data = "tuesday"
        "星期三" -> data = "wednesday"
        "星期四" -> data = "thursday"
        "星期五" -> data = "friday"
        "星期六" -> data = "saturday"
    }
    return data
}

fun getWeekNumber(week: String?): Int? {
    var data: Int? = null
    // Accepts both English keys and Chinese names, counting from Sunday as 0, so "wednesday" and
    // its Chinese name both give 3.
    when (week) {
        "sunday" -> data = 0
        "monday" -> data = 1
        "tuesday" -> data = 2
        "wednesday" -> data = 3
        "thursday" -> data = 4
        "friday" -> data = 5
        "saturday" -> data = 6

        // 星期日作为一周的第一天
        "星期日" -> data = 0
        "星期一" -> data = 1
        "星期二" -> data = 2
        "星期三" -> data = 3
        "星期四" -> data = 4
        "星期五" -> data = 5
        "星期六" -> data = 6
    }
    return data
}

fun getWeekCheckId(week: String?): Int? {
    var data: Int? = null
    // Maps each key to a generated R.id resource constant; anything else yields null rather than a
    // default id.
    when (week) {
        "sunday" -> data = R.id.rb_sunday
        "monday" -> data = R.id.rb_monday
        "tuesday" -> data = R.id.rb_tuesday
        "wednesday" -> data = R.id.rb_wednesday
        "thursday" -> data = R.id.rb_thursday
        "friday" -> data = R.id.rb_friday
        "saturday" -> data = R.id.rb_saturday
    }
    return data
}
