/*
 * Binds each comment bean to a list row with a round avatar, the commenter's name, a score, the
 * content and the creation time.
 */
package com.jalvazo.yuhui.mvp.course.adapter

import android.widget.ImageView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.CourseLiveAssessBean
import com.jalvazo.yuhui.util.GlideImageLoader
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class CourseLiveAssessAdapter(layoutResId: Int, data: List<CourseLiveAssessBean>?) : BaseQuickAdapter<CourseLiveAssessBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder?, item: CourseLiveAssessBean?) {
        // Either value being null skips binding, so a recycled row keeps its old content.
        if (null == helper || item == null) {
            return
        }
        // The placeholder image is used both while loading and on error.
        GlideImageLoader.displayImageCircle(mContext, item.comment_user_avatar, helper.getView<ImageView>(R.id.iv_avatar), R.drawable.ic_placeholder_avatar, R.drawable.ic_placeholder_avatar)
        helper.setText(R.id.tv_course_teacher_name, item.comment_user_name)
        // The value is shown through its toString text.
        helper.setText(R.id.tv_score, item.comment_type.toString())
        helper.setText(R.id.tv_teacher_idu, item.content)
        helper.setText(R.id.tv_time, item.created_at)

    }


}
