/*
 * Binds each question's title into tv_title; convert returns early on a null holder or item, so a
 * recycled row would keep its previous title.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.common.QuestionBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * 常见问题列表：每行显示问题标题
 */
class QuestionAdapter(layoutResId: Int, data: List<QuestionBean>?) : BaseQuickAdapter<QuestionBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: QuestionBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_title, item.title)
    }
}
