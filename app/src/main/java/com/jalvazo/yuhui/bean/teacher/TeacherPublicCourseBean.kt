package com.jalvazo.yuhui.bean.teacher

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * An open course of a teacher.
 */
@Parcelize
data class TeacherPublicCourseBean(
    var id: Int? = null,
    var title: String? = null,
    var des: String? = null,
    var thumb: String? = null,
    var realname: String? = null,
    var views: Int? = null,
    var favorites_count: Int? = null
) : Parcelable
