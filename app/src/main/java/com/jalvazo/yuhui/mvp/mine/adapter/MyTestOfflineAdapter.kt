/*
 * Binds offline test results to a caller-supplied layout: a fixed result heading, the test title
 * from finfo, the test time and the review result.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.blankj.utilcode.util.StringUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyTestOfflineAdapter(layoutResId: Int, data: MutableList<MyTestBean>?) :
    BaseQuickAdapter<MyTestBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyTestBean?) {
        if (helper != null && item != null) {
            helper.setText(R.id.tv_test_result_title, "测评结果")
            helper.setText(R.id.tv_test_type, item.finfo?.title)
            // StringUtils.isEmpty treats both null and "" as empty, so updated_at is shown when it
            // is set and created_at is shown otherwise.
            helper.setText(
                R.id.tv_test_time,
                "测评时间：${if (StringUtils.isEmpty(item.updated_at)) item.created_at else item.updated_at}"
            )
            helper.setText(R.id.tv_test_result, item.review_result)
        }
    }
}
