/*
 * Binds teacher rows in search results: a circular avatar, the nickname, and desc passed through
 * HtmlUtils.delHTMLTag. Only holders with view type 0 are filled, and their items must be
 * HomeTeacherBean.
 */
package com.jalvazo.yuhui.mvp.home.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.home.HomeTeacherBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.HtmlUtils
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.jalvazo.yuhui.bean.home.HomeCourseBean

/**
 * 搜索老师列表
 */
class SearchTeacherAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(HomeCourseBean.ADAPTER_TYPE_TEACHER, R.layout.item_search_teacher)
    }

    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) {
            return
        }
        if (helper.itemViewType == 0) {
            // The cast smart-casts item, so nickname and desc are read directly below.
            // ic_placeholder_avatar is passed for both drawable arguments.
            GlideImageLoader.displayImageCircle(mContext, (item as HomeTeacherBean).avatar,helper.getView(R.id.iv_avatar),R.drawable.ic_placeholder_avatar,R.drawable.ic_placeholder_avatar)
            helper.setText(R.id.tv_name, item.nickname)
            helper.setText(R.id.tv_content, HtmlUtils.delHTMLTag(item.desc))
        }
    }

}
