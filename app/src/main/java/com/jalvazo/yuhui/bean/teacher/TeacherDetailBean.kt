package com.jalvazo.yuhui.bean.teacher

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A teacher's page: profile, open courses and photos.
 */
@Parcelize
data class TeacherDetailBean(
    var hx_id: String? = null,
    var realname: String? = null,
    var avatar: String? = null,
    var introduce: String? = null,
    var course: ArrayList<TeacherPublicCourseBean>? = null,
    var images: MutableList<String>? = null
) : Parcelable
