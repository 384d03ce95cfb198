/*
 * Binds each news entry to a row. Title and time go straight into text views, and the description
 * first passes through HtmlUtils.getTextFromHtml. The thumbnail loads through GlideImageLoader
 * with center-crop and rounded-corner transformations.
 */
package com.jalvazo.yuhui.mvp.news.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.news.NewsListBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.HtmlUtils
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class NewsListAdapter(layoutResId: Int, data: MutableList<NewsListBean>) :
    BaseQuickAdapter<NewsListBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: NewsListBean?) {
        helper?.setText(R.id.tv_topic, item?.title)
        helper?.setText(R.id.tv_content, HtmlUtils.getTextFromHtml(item?.des))
        helper?.setText(R.id.tv_datetime, item?.time)
        // The transformations are spread as varargs, and dp2px turns the 5dp corner radius into
        // pixels for the device's screen density.
        GlideImageLoader.displayImageUrlPlaceholder(
            mContext,
            item?.thumb,
            helper?.getView(R.id.iv_img),
            *arrayOf(CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        )
    }
}
