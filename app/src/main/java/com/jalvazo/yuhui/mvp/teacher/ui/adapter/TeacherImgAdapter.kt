/*
 * Binds each image URL to iv_header, loading it through GlideImageLoader with a center crop and
 * 5dp rounded corners.
 */
package com.jalvazo.yuhui.mvp.teacher.ui.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description:讲师首页详情img时间页面adapter
 */
class TeacherImgAdapter(layoutResId: Int, data: MutableList<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: String?) {
        // If the holder or URL is null, it returns before loading, so iv_header is not updated for
        // that row.
        if (helper == null || item == null)
            return
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item, helper.getView(R.id.iv_header), CenterCrop(),
                RoundedCorners(ConvertUtils.dp2px(5f)))
    }

}
