/*
 * Binds online test results to a caller-supplied layout, showing the heading, the test time and
 * the review result. A tv_over_test action depends on the test status. Unlike the offline adapter,
 * the time here is updated_at only, with no fallback to created_at.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyTestOnlineAdapter(layoutResId: Int, data: MutableList<MyTestBean>?) :
    BaseQuickAdapter<MyTestBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyTestBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_test_result_title, "测评结果")
            helper.setText(R.id.tv_test_time, "测评时间：${item.updated_at}")
            helper.setText(R.id.tv_test_result, item.review_result)

            // In this BaseViewHolder, setGone's second argument means visible. So status 0 shows
            // tv_over_test and routes its taps to the item-child-click listener, and every other
            // status hides it.
            when (item.status) {
                0 -> {//未完成
                    helper.setGone(R.id.tv_over_test, true)
                    helper.addOnClickListener(R.id.tv_over_test)
                }
                else -> {
                    helper.setGone(R.id.tv_over_test, false)
                }
            }


        }
    }
}
