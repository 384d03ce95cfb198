/*
 * Event pairing a position with CourseLiveDirBean entries, both nullable.
 */
package com.jalvazo.yuhui.event

import com.jalvazo.yuhui.bean.course.CourseLiveDirBean

class VideoEvent(var position: Int?, var paths: ArrayList<CourseLiveDirBean>?) {
}
