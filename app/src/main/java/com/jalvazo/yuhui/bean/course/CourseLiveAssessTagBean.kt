/*
 * Holds a name, value and count, all as strings defaulting to empty.
 */
package com.jalvazo.yuhui.bean.course

class CourseLiveAssessTagBean {
    var name = ""
    var value = ""
    var count = ""
}
