/*
 * Holds one PK score record: nullable constructor strings plus mutable body properties with
 * defaults.
 */
package com.jalvazo.yuhui.bean.pk

data class PkPhbBean(
        var category_id: String?,
        var created_at: String?,
        var id: String?,
        var is_delete: String?,
        var name: String?,
        var project_id: String?,
        var score: String?,
        var student_id: String?,
        var pager_id: String?,
        var percent: String?,
        var avatar: String?,
        var updated_at: String?
) {
    /**
     * These body properties sit outside the constructor, so equals, hashCode, copy and toString
     * ignore them.
     */
    var paiming = 0// 排名
    var um_value = 0
    var user_id = ""
    var v_c = ""
    var student_nickname = ""
    var student_school = ""
    var student_avatar = ""
}
