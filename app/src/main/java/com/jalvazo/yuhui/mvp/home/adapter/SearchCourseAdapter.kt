/*
 * Binds course rows in search results: a cover with 5dp rounded corners, the title, content passed
 * through HtmlUtils.delHTMLTag, and view and favorite counts built as two-colored spans. The init
 * block registers one item type with its layout. convert fills a row only when the holder's view
 * type is 1.
 */
package com.jalvazo.yuhui.mvp.home.adapter

import androidx.core.content.ContextCompat

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.home.HomeCourseBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.HtmlUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

/**
 * 搜索课程列表
 */
class SearchCourseAdapter(data: MutableList<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder>(data) {

    init {
        addItemType(HomeCourseBean.ADAPTER_TYPE_COURSE_LIVE, R.layout.item_search_live_course)
    }

    /**
     * Returns without binding when the library passes a null holder or item. A holder of any other
     * view type is left as inflated.
     */
    override fun convert(helper: BaseViewHolder?, item: MultiItemEntity?) {
        if (helper == null || item == null) {
            return
        }
        if (helper.itemViewType == 1) {
            // Items shown with view type 1 must be HomeCourseBean, or this cast throws
            // ClassCastException. After the cast, Kotlin smart-casts item, so the following lines
            // read title, content and counts without casting again.
            GlideImageLoader.displayImageUrlPlaceholder(mContext, (item as HomeCourseBean).thumb, helper.getView(R.id.iv_cover), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
            helper.setText(R.id.tv_title, item.title)
            helper.setText(R.id.tv_subtitle, HtmlUtils.delHTMLTag(item.content))
            // Each setForegroundColor colors the segment appended just before it. With view_cot
            // 12, the label uses txt_9092A5 and "12次" uses txt_FF5D32.
            SpanUtils.with(helper.getView(R.id.tv_browse_count))
                    .append("浏览量：")
                    .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_9092A5))
                    .append("${item.view_cot}次")
                    .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_FF5D32))
                    .create()
            SpanUtils.with(helper.getView(R.id.tv_collect_count))
                .append("收藏：")
                .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_9092A5))
                .append("${item.favorite}次")
                .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_FF5D32))
                .create()
        }
    }

}
