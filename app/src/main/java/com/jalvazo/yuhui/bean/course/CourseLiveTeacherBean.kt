/*
 * Mutable holder for a teacher's profile fields, filled in after construction.
 */
package com.jalvazo.yuhui.bean.course

class CourseLiveTeacherBean {

    var favorite: Int = 0
    /**
     * Only id and score start as null; every other field starts at zero or an empty string.
     */
    var id: Int? = null
    var play_num: Int = 0
    var score: Int? = null
    var desc: String = ""
    var style: String = ""
    var teaching: String = ""
    var stage: String = ""
    var stage_level: String = ""
    var fraction: String = ""
    var stu_num: String = ""
    var sex: String = ""
    var birthdy: String = ""
    var city: String = ""
    var email:String = ""
    var avatar: String = ""
    var nickname: String = ""
    var recom: String = ""


}
