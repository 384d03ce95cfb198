/*
 * Recycled rows are rebound through convert; when the holder or the item is null, convert returns
 * early and the row keeps whatever title and content it showed before.
 */
package com.jalvazo.yuhui.mvp.home.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.home.NoticeBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 消息通知列表：标题和内容
 */
class NoticeAdapter(layoutResId: Int, data: List<NoticeBean>?) : BaseQuickAdapter<NoticeBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: NoticeBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_title, item.title)
        helper.setText(R.id.tv_content, item.content)
    }
}
