/*
 * Binds a two-level review list in which course rows show teacher, title, description text and a
 * cover image, and lesson rows show an index, a name, a detail button and an optional
 * expand/collapse toggle. Lesson rows can be parents whose sub-items the base adapter inserts and
 * removes through expand and collapse. The toggle's click works out which parent to act on from
 * the holder's position at click time and the parent's sub-item count, so it only works if a
 * parent's children sit directly after it.
 */
package com.jalvazo.yuhui.mvp.course.ui.adapter.course;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.jalvazo.yuhui.R;
import com.jalvazo.yuhui.bean.course.CourseReviewBean;
import com.jalvazo.yuhui.bean.course.CourseReviewSubBean;
import com.jalvazo.yuhui.util.GlideImageLoader;
import com.jalvazo.yuhui.util.HtmlUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;

import java.util.List;

public class CourseReviewAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    public CourseReviewAdapter(List<MultiItemEntity> data) {
        super(data);
        // Type 1 is a course row (CourseReviewBean), type 2 a lesson row (CourseReviewSubBean);
        // convert casts on these values.
        addItemType(1, R.layout.item_course_review);
        addItemType(2, R.layout.item_course_review_sub);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // The switch has no default, so items of any other type are left unbound.
        switch (item.getItemType()) {
            case 1: {
                CourseReviewBean bean = (CourseReviewBean) item;
                String title = bean.title;
                helper.setText(R.id.tvTeacher,bean.teacherName);
                helper.setText(R.id.textViewTitle, title);
                helper.setText(R.id.tvDes, HtmlUtils.getTextFromHtml(bean.des));

                GlideImageLoader.displayImageUrlPlaceholder(mContext, bean.imgUrl, ((ImageView) helper.getView(R.id.imageView2)));
                break;
            }
            case 2: {
                final CourseReviewSubBean subBean = (CourseReviewSubBean) item;

                String name = subBean.name;
                // Concatenating with an empty string turns the index into text, so setText
                // receives a String.
                helper.setText(R.id.tvIndex, subBean.index+"");
                helper.setText(R.id.textViewTitle, name);
                helper.addOnClickListener(R.id.btnDetail);

                // Position at bind time; the expand/collapse click listener reads the current one.
                final int pos = helper.getAdapterPosition();
                // Only rows flagged isLastItem show the expand toggle; all others hide llExpanded.
                if(subBean.isLastItem){
                    // A child row whose parent is expanded offers "collapse list".
                    if(subBean.fooBean!=null&&subBean.fooBean.isExpanded()){
                        helper.setText(R.id.tvExpand, "收起列表");

                        TextView textView = helper.getView(R.id.tvExpand);
                        // The arrow is passed as the third argument, so it is drawn after the
                        // text, at the right.
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_up_orange_little), null);
                        // In this helper the boolean means visible, so true shows llExpanded and
                        // false hides it.
                        helper.setGone(R.id.llExpanded,true);

                    }else if(!subBean.isExpanded()){
                        // A collapsed parent flagged isLastItem offers "show more" with a downward
                        // arrow.
                        helper.setText(R.id.tvExpand, "展开更多");

                        TextView textView = helper.getView(R.id.tvExpand);
                        textView.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(mContext, R.drawable.ic_arrow_arange_down), null);
                        helper.setGone(R.id.llExpanded,true);

                    }else{
                        // An expanded parent hides its toggle; its child row shows the collapse
                        // toggle instead.
                        helper.setGone(R.id.llExpanded,false);
                    }
                }else{
                    helper.setGone(R.id.llExpanded,false);
                }

                // A View keeps one click listener, so the last one set for btnDetail wins.
                helper.getView(R.id.btnDetail).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A new dialog is built on every click, telling the user to finish the
                        // review lesson on a PC. It can be dismissed with the back key or by
                        // touching outside it.
                        QMUITipDialog tipDialog = new QMUITipDialog.Builder(mContext)
                                .setIconType(2)
                                .setTipWord("请前往PC端完成复习课")
                                .create();
                        tipDialog.setCancelable(true);
                        tipDialog.setCanceledOnTouchOutside(true);
                        tipDialog.show();
                    }
                });

                helper.getView(R.id.llExpanded).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position;
                        // The position is read at click time because expanding or collapsing
                        // shifts the rows below. A negative value means the holder is no longer
                        // bound to a row, so the click is ignored.
                        int current = helper.getAdapterPosition();
                        if(current < 0){
                            return;
                        }
                        if(subBean.fooBean!=null){
                            //子条目:收起所属的父条目
                            position = current- subBean.fooBean.getSubItems().size();
                            collapse(position);

                        }else if(subBean.subBean!=null){
                            //父条目:切换展开状态
                            position = current;
                            // The parent's own expanded flag decides the action, so repeated
                            // clicks alternate between collapsing and expanding.
                            if(subBean.isExpanded()){
                                collapse(position);
                            }else{
                                expand(position);
                            }
                        }
                    }
                });
                break;
            }
        }

    }
}
