/*
 * Loads paged comments for one course, filtered by tag_id, and also fetches the course's tag list
 * and posts new comments. loadData asks the model for one page of pageSize items for course cid.
 * On a refresh or a plain load it shows either the empty state or the batch; on load more it
 * appends the batch and closes paging. Tag loading and comment posting each hand their result to a
 * single view callback.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.CourseLiveAssessBean
import com.jalvazo.yuhui.ext.runCommonSubscriber
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveAssessContract

class CourseLiveAssessPresenter (
        model: CourseLiveAssessContract.Model,
        rootView: CourseLiveAssessContract.View<CourseLiveAssessBean>,
        /**
         * 课程id
         */
        var cid: Int?
) : BaseListPresenter<CourseLiveAssessContract.Model, CourseLiveAssessContract.View<CourseLiveAssessBean>>(model, rootView) {

    /**
     * Tag filter sent with every list request; the String tag_id taken by comment is a separate
     * value.
     */
    var tag_id = 0

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        addDispose(mModel.course_comment_list(cid, page, pageSize, tag_id)
                .runListSubscriber(bindLifecycle(), mRootView, isRefresh, isLoadMore = isLoadMore) {
                    // Refresh and a plain load take the same path: null or empty data shows the
                    // empty state, otherwise the content state is shown and the data replaces the
                    // list.
                    if (isRefresh) {
                        if (it.data.isNullOrEmpty()) {
                            mRootView.showEmptyStatus()
                        } else {
                            mRootView.showContentStatus()
                            mRootView.showRefreshData(it.data)
                        }
                    } else if (isLoadMore) {
                        mRootView.showLoadMoreData(it.data)
                        // A short page ends paging: with pageSize 10, a batch of 7 calls
                        // finishLoadMore(true, true), while a full batch of 10 calls
                        // finishLoadMore(true, false).
                        if (it.data.isNullOrEmpty() || it.data!!.size < pageSize) {
                            mRootView.finishLoadMore(true, true)
                        } else {
                            mRootView.finishLoadMore(true, false)
                        }
                    } else {
                        if (it.data.isNullOrEmpty()) {
                            mRootView.showEmptyStatus()
                        } else {
                            mRootView.showContentStatus()
                            mRootView.showRefreshData(it.data)
                        }
                    }
                })
    }

    /**
     * 获取标签列表
     */
    fun getCourse_comment_list_tag(teacher_id: Int?) {
        addDispose(mModel.course_comment_list_tag(cid, teacher_id)
                .runCommonSubscriber(bindLifecycle()) {
                    // A null tag list leaves the view untouched.
                    it.list?.let {
                        mRootView.showCourse_comment_list_tag(it)
                    }
                })
    }

    fun comment(
            c_id: Int?,
            teacher_id: Int?,
            type: Int?,
            content: String?,
            tag_id: String?
    ) {
        // Runs with a dialog tied to the view's current activity, and commentSucc is called from
        // the subscriber's result callback.
        addDispose(mModel.course_comment(c_id, teacher_id, type, content, tag_id)
                .runDialogSubscriber(mRootView.currentActivity, true) {
                    mRootView.commentSucc()
                })
    }

}
