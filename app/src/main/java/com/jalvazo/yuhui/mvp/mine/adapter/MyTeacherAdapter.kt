package com.jalvazo.yuhui.mvp.mine.adapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.mine.MyTeacherBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import q.rorbin.badgeview.Badge
import q.rorbin.badgeview.QBadgeView

class MyTeacherAdapter(layoutResId: Int, data: List<MyTeacherBean>?) :
    BaseQuickAdapter<MyTeacherBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder?, item: MyTeacherBean?) {
        if (helper != null) {
            if (item != null) {

                GlideImageLoader.displayImageCircle(
                    mContext, item.avatar, helper.getView(R.id.iv_avatar), R.drawable.ic_placeholder_avatar,
                    R.drawable.ic_placeholder_avatar
                )

                helper.setText(R.id.tv_title, item.realname)
                helper.setText(R.id.tv_content, item.introduce)

            }
            // The badge is attached to the avatar even when item is null. A null item counts as
            // zero unread messages, which hides the badge.
            val badge: Badge = QBadgeView(mContext).bindTarget(helper.getView(R.id.iv_avatar))
            if ((item?.unReadMsg ?: 0) > 0) {
                // A negative badge number draws a plain dot instead of a count.
                badge.badgeNumber = -1
                badge.setExactMode(false)
                badge.setShowShadow(false)
            } else
                badge.hide(false)

        }
    }
}
