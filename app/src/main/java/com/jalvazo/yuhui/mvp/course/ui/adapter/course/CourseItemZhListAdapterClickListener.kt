/*
 * Click handler for a CourseItemZhListAdapter row. It opens CourseDetailsActivity for the bound
 * item's id, using the adapter's exposed context.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course

import android.view.View

import com.jalvazo.yuhui.bean.course.ZhData
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailsActivity
import com.chad.library.adapter.base.BaseViewHolder

class CourseItemZhListAdapterClickListener(
    private val holder: BaseViewHolder,
    private val adapter: CourseItemZhListAdapter,
    private val item: ZhData
) : View.OnClickListener {

    override fun onClick(view: View) {
        CourseDetailsActivity.openActivity(adapter.adapterContext, item.id)
    }
}
