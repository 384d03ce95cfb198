/*
 * Binds one teacher row per call: the avatar loads through GlideImageLoader with a centre crop and
 * 5dp rounded corners, then the name and introduction text views are filled from the same
 * TeacherBean.
 */
package com.jalvazo.yuhui.mvp.teacher.ui.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.teacher.TeacherBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * Description:全部讲师二级页面adapter
 */
class TeacherV2Adapter(layoutResId: Int, data: MutableList<TeacherBean>?) : BaseQuickAdapter<TeacherBean, BaseViewHolder>(layoutResId, data) {

    /**
     * The ids iv_header, tv_name and tv_introduce must exist in the layout passed as layoutResId,
     * since each bound row looks them up.
     */
    override fun convert(helper: BaseViewHolder?, item: TeacherBean?) {
        // A null holder or item binds nothing.
        if (helper == null || item == null)
            return
        // Same 5dp rounded crop as the other teacher lists.
        GlideImageLoader.displayImageUrlPlaceholder(mContext, item.avatar, helper.getView(R.id.iv_header),
                CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        helper.setText(R.id.tv_name, item.realname)
        helper.setText(R.id.tv_introduce, item.introduce)
    }

}
