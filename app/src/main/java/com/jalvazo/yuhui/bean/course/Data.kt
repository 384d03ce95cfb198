package com.jalvazo.yuhui.bean.course

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

/**
 * A course row of the old course lists (CourseListBean.data) and the wisdom-class lists.
 * content is HTML.
 */
@Parcelize
data class Data(
    var id: Int = 0,
    var title: String? = null,
    var content: String? = null,
    var nickname: String? = null,
    var thumb: String? = null,
    var play_num: Int? = null,
    var favorite: Int? = null,
    var price: String? = null,
    var people: String? = null,
    var people2: String? = null,
    var start_time: String? = null
) : Parcelable
