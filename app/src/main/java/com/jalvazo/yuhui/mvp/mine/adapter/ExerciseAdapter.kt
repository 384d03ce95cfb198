/*
 * Binds a two-level expandable course list. Each ExerciseBean row is a course card with up to
 * three fixed catalogue rows, and each MuLu row is a further entry that appears under its card
 * once the card is expanded. convert picks its branch from the holder's view type, which maps to
 * the layouts registered in init. The card's cly_expland control expands it, and the last child's
 * control collapses it again. Exercise buttons on either level report the tapped holder's position
 * and its MuLu entry to the one listener set through setOnExerciseAdapterListennerParent.
 */
package com.jalvazo.yuhui.mvp.mine.adapter

import android.view.View
import android.widget.TextView
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.bean.course.ExerciseBean
import com.jalvazo.yuhui.bean.course.MuLu
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.HtmlUtils
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.entity.MultiItemEntity

class ExerciseAdapter(data: List<MultiItemEntity>?) : BaseMultiItemQuickAdapter<MultiItemEntity?, BaseViewHolder?>(data) {
    /**
     * Receives the adapter position and the MuLu entry whose exercise button was tapped; while it
     * is null, taps do nothing.
     */
    private var mOnExerciseAdapterListennerParent: ((Int,MuLu)->Unit)? = null

    init {
        // Each entity's getItemType must return one of these constants, so that the matching
        // layout is inflated and the right convert branch runs.
        addItemType(TYPE_LEVEL_0, R.layout.item_exercise)
        addItemType(TYPE_LEVEL_1, R.layout.item_exercise_sub)
    }

    fun setOnExerciseAdapterListennerParent(listenner:(Int,MuLu)->Unit){
        mOnExerciseAdapterListennerParent = listenner
    }

    override fun convert(helper: BaseViewHolder?, entity: MultiItemEntity?) {
        helper ?: return
        entity ?: return
        when (helper.itemViewType) {
            TYPE_LEVEL_0 -> {

                // Level-0 entities must be ExerciseBean; any other type throws ClassCastException
                // here.
                val item = entity as ExerciseBean
                GlideImageLoader.displayImageUrlPlaceholder(mContext, item.thumb, helper.getView(R.id.img), CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
                helper.setText(R.id.tv_name, item.title)
                helper.setText(R.id.tv_course_content, "课程介绍：" + HtmlUtils.delHTMLTag(item.desc))
                helper.setText(R.id.tv_dir_number, "共" + item.total_exercises_count + "课时")
                helper.setText(R.id.tv_teacher, "讲师：" + item.teacher_name)

                // Holders are recycled, so all three fixed rows are hidden first and only indices
                // present in customMulu show them again; a course with two entries leaves
                // dir_three hidden.
                helper.setGone(R.id.dir_one, false)
                helper.setGone(R.id.dir_two, false)
                helper.setGone(R.id.dir_three, false)
                if (item.customMulu.isNullOrEmpty()) {
                    // This is provisional: the atalogs check below sets cly_expland again and
                    // decides its final visibility.
                    helper.setGone(R.id.cly_expland, false)
                } else {
                    // only the first three entries have fixed rows in the parent layout
                    item.customMulu?.forEachIndexed { index, value ->
                        if (index == 0) {
                            // "%02d" pads to two digits and gives "01"; rows two and three show
                            // "02" and "03".
                            helper.setText(R.id.tv_index_one, java.lang.String.format("%02d", 1))
                            helper.setText(R.id.tv_course_live_title_one, value.name)
                            helper.setGone(R.id.dir_one, true)
                            if (StringUtils.isEmpty(value.exercises_id)) {
                                helper.setGone(R.id.tv_class_exercise_one, false)
                            } else {
                                helper.setGone(R.id.tv_class_exercise_one, true)
                            }

                            // The listener is replaced on every bind and reads adapterPosition
                            // when tapped, so it reports the holder's current position.
                            helper.getView<TextView>(R.id.tv_class_exercise_one).setOnClickListener {
                                if (mOnExerciseAdapterListennerParent != null) {
                                    mOnExerciseAdapterListennerParent!!.invoke(helper.adapterPosition,value)
                                }
                            }
                        }
                        if (index == 1) {
                            helper.setText(R.id.tv_index_two, java.lang.String.format("%02d", 2))
                            helper.setText(R.id.tv_course_live_title_two, value.name)
                            if (StringUtils.isEmpty(value.exercises_id)) {
                                helper.setGone(R.id.tv_class_exercise_two, false)
                            } else {
                                helper.setGone(R.id.tv_class_exercise_two, true)
                            }

                            helper.setGone(R.id.dir_two, true)
                            helper.getView<TextView>(R.id.tv_class_exercise_two).setOnClickListener {
                                if (mOnExerciseAdapterListennerParent != null) {
                                    mOnExerciseAdapterListennerParent!!.invoke(helper.adapterPosition,value)
                                }
                            }
                        }
                        if (index == 2) {
                            helper.setText(R.id.tv_index_three, java.lang.String.format("%02d", 3))
                            helper.setText(R.id.tv_course_live_title_three, value.name)
                            if (StringUtils.isEmpty(value.exercises_id)) {
                                helper.setGone(R.id.tv_class_exercise_three, false)
                            } else {
                                helper.setGone(R.id.tv_class_exercise_three, true)
                            }

                            helper.setGone(R.id.dir_three, true)
                            helper.getView<TextView>(R.id.tv_class_exercise_three).setOnClickListener {
                                if (mOnExerciseAdapterListennerParent != null) {
                                    mOnExerciseAdapterListennerParent!!.invoke(helper.adapterPosition,value)
                                }
                            }
                        }
                    }

                }


                // Elvis binds tighter than the comparison, so a null atalogs counts as 0. The
                // expand control shows only for a collapsed course with more than three entries:
                // size 5 and collapsed shows it, while size 3 or an expanded course hides it.
                if (item.atalogs?.size ?: 0 <= 3) {
                    helper.setGone(R.id.cly_expland, false)
                } else if (item.isExpanded and (item.atalogs?.size ?: 0 >= 3)) {
                    helper.setGone(R.id.cly_expland, false)
                } else if (!item.isExpanded and (item.atalogs?.size ?: 0 >= 3)) {
                    helper.setGone(R.id.cly_expland, true)
                } else if (!item.isExpanded) {
                    helper.setGone(R.id.cly_expland, false)
                } else {
                    helper.setGone(R.id.cly_expland, false)
                }




                helper.setOnClickListener(R.id.cly_expland, View.OnClickListener {
                    // Expanding at the current position has the base adapter insert this card's
                    // children, which then bind through the TYPE_LEVEL_1 branch.
                    this@ExerciseAdapter.expand(helper.adapterPosition)
                })
            }
            TYPE_LEVEL_1 -> {

                val item = entity as MuLu
                // Each child row is numbered by its distance from its parent, continuing after the
                // parent's fixed rows "01" to "03".
                helper.setText(R.id.tv_index, java.lang.String.format("%02d", data.indexOf(item) - this@ExerciseAdapter.getParentPosition(item) + 3))
                helper.setText(R.id.tv_course_live_title, item.name)
                // isLast must be set on every child, because a null value throws
                // NullPointerException through !!. Only the child flagged as last shows the
                // collapse control.
                if (item.isLast!!) {
                    helper.setGone(R.id.cly_expland, true)
                } else {
                    helper.setGone(R.id.cly_expland, false)
                }

                if (StringUtils.isEmpty(item.exercises_id)) {
                    helper.setGone(R.id.tv_class_exercise, false)
                } else {
                    helper.setGone(R.id.tv_class_exercise, true)
                }

                helper.getView<TextView>(R.id.tv_class_exercise).setOnClickListener {
                    if (mOnExerciseAdapterListennerParent != null) {
                        var position = helper.adapterPosition
                        mOnExerciseAdapterListennerParent!!.invoke(position,item)
                    }
                }

                helper.setOnClickListener(R.id.cly_expland, View.OnClickListener {
                    // Collapses the parent found from this child, which folds the whole group back
                    // under its course card.
                    this@ExerciseAdapter.collapse(this@ExerciseAdapter.getParentPosition(item))
                })
            }
        }
    }

    companion object {
        val TYPE_LEVEL_0 = 0
        /**
         * The setter is private, so outside code can read this value but not change it.
         */
        var TYPE_LEVEL_1 = 1
            private set
    }
}
