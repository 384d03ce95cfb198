/*
 * Binds favourited teachers to a caller-supplied layout: a circular avatar, the real name and the
 * introduction.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.FavTeacher
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class MyFavTeacherAdapter(layoutResId: Int, data: MutableList<FavTeacher>?) :
    BaseQuickAdapter<FavTeacher, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: FavTeacher) {
        // item is non-null in this signature, so only helper is checked.
        if (helper != null) {

            // ic_placeholder_avatar is passed as both drawable arguments, so that image is shown
            // whichever one GlideImageLoader falls back to.
            GlideImageLoader.displayImageCircle(
                mContext, item.avatar, helper.getView(R.id.iv_avatar), R.drawable
                    .ic_placeholder_avatar, R.drawable.ic_placeholder_avatar
            )

            helper.setText(R.id.tv_title, item.realname)
            helper.setText(R.id.tv_content, item.introduce)

        }
    }

}
