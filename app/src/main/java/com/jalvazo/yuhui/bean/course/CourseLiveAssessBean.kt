/*
 * Holds one comment record as mutable fields, all strings defaulting to empty except comment_type,
 * which defaults to 0.
 */
package com.jalvazo.yuhui.bean.course

class CourseLiveAssessBean {

    var comment_type = 0
    var id = ""
    var c_id = ""
    var parent_id = ""
    var content = ""
    var comment_user_type = ""
    var comment_user_id = ""
    var comment_user_avatar = ""
    var comment_user_name = ""
    var created_at = ""
    var updated_at = ""
    var teacher_id = ""
}
