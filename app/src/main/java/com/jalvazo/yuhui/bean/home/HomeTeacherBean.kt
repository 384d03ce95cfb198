package com.jalvazo.yuhui.bean.home

import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * A teacher in the search results and the home recommendations. desc is HTML.
 */
class HomeTeacherBean : MultiItemEntity {
    var id: Int? = null
    var avatar: String? = null
    var nickname: String? = null
    var desc: String? = null

    override fun getItemType(): Int = HomeCourseBean.ADAPTER_TYPE_TEACHER
}
