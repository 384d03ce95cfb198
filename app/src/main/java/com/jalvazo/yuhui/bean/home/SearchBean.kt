/*
 * List item that reports its constructor type to the adapter; 0 marks teacher rows and 1 marks
 * course rows.
 */
package com.jalvazo.yuhui.bean.home

import com.chad.library.adapter.base.entity.MultiItemEntity

class SearchBean(var type: Int) : MultiItemEntity {

    override fun getItemType(): Int = type

    companion object {
        const val ADAPTER_TYPE_TEACHER = 0
        const val ADAPTER_TYPE_COURSE_LIVE = 1
    }
}
