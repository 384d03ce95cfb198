/*
 * Loads one of several lists, chosen by type and status, and adds three join actions that open a
 * live room. loadData picks a model call and sends it through runListSubscriber to the view. The
 * success callback adds the batch size to the inherited dataSize and passes the batch, that
 * running total and a total count to RefreshUtils.setData. Set type and status before calling
 * loadData, because it reads them on each call. Each join method requests room details under a
 * dialog subscriber, then passes room_id and student_pwd to LiveUtils.gotolive.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.MyCourseData
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.CourseKcListContract
import com.jalvazo.yuhui.util.LiveUtils
import com.jalvazo.yuhui.util.RefreshUtils

class CourseKcListPresenter constructor(
        model: CourseKcListContract.Model, rootView: CourseKcListContract.View<MyCourseData>
) : BaseListPresenter<CourseKcListContract.Model, CourseKcListContract.View<MyCourseData>>(model, rootView) {

    //    0我的课程1我的测试2我的智塔
    var type = 0

    //    0直播课1已结束
    var status = 0
    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // When the user is not logged in, this returns without any request or view callback, so
        // this method finishes no refresh or load-more indicator.
        if (!UserInfoSp.instance.isLogin())
            return
        // A page of 0 is treated as 1, so the first paged request asks for page 1.
        if (page == 0)
            page = 1

        // Any unmatched pair, such as type 1 with status 2 or a type above 2, makes no request and
        // no view callback.
        when (type) {
            0 -> when (status) {
                // This list call takes no page argument, so a load-more has nothing to add.
                // dataSize keeps adding across refreshes through RefreshUtils.setData.
                0 -> if (isLoadMore) mRootView.finishLoadMore(true, true) else
                    addDispose(runListSubscriber(mModel.s_mykc(), mRootView, isRefresh, isLoadMore) { list ->
                        dataSize += list.size
                        RefreshUtils.setData(mRootView, isRefresh, isLoadMore, list, dataSize, 999)
                    })
                // Only this branch, type 1 status 1 and type 2 send page. Types 0 and 1 always
                // pass a fixed 999 as the total to setData.
                1 -> addDispose(runListSubscriber(mModel.s_mykc_end(page), mRootView, isRefresh, isLoadMore) {
                    dataSize += it.list?.size ?: 0
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, 999)
                })
                // Like status 0, s_review takes no page argument, so a load-more only closes the
                // footer.
                2 -> if (isLoadMore) mRootView.finishLoadMore(true, true) else addDispose(runListSubscriber(mModel.s_review(), mRootView, isRefresh, isLoadMore) {
                    dataSize += it.list?.size ?: 0
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, 999)
                })
            }
            1 -> when (status) {
                0 -> if (isLoadMore) mRootView.finishLoadMore(true, true) else
                    addDispose(runListSubscriber(mModel.s_myaudition(), mRootView, isRefresh, isLoadMore) { list ->
                        dataSize += list.size
                        RefreshUtils.setData(mRootView, isRefresh, isLoadMore, list, dataSize, 999)
                    })
                1 -> addDispose(runListSubscriber(mModel.s_myaudition_end(page), mRootView, isRefresh, isLoadMore) {
                    dataSize += it.list?.size ?: 0
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, it.list, dataSize, 999)
                })
            }
            2 -> when (status) {
                // Both status values call apiSMyWisdomList and differ only in the second argument,
                // 0 or 1. Type 2 does not check for load-more, so each load sends page.
                0 ->
                    addDispose(runListSubscriber(mModel.apiSMyWisdomList(page, 0), mRootView, isRefresh, isLoadMore) { list ->
                        dataSize += list.data?.size ?: 0
                        // Unlike the other branches, the total comes from the response's count. A
                        // null data list adds 0 to dataSize.
                        RefreshUtils.setData(mRootView, isRefresh, isLoadMore, list.data, dataSize, list.count)
                    })
                1 -> addDispose(runListSubscriber(mModel.apiSMyWisdomList(page, 1), mRootView, isRefresh, isLoadMore) { list ->
                    dataSize += list.data?.size ?: 0
                    RefreshUtils.setData(mRootView, isRefresh, isLoadMore, list.data, dataSize, list.count)
                })

            }
        }
    }

    fun s_mykc_join(class_id: String?, atalog_id: String?) {
        // Passes true and the current activity to runDialogSubscriber. On success, it uses the
        // returned room_id and student_pwd to enter the live room.
        runDialogSubscriber(mModel.s_mykc_join(class_id, atalog_id), mRootView.currentActivity, true, {
            LiveUtils.gotolive(mRootView.currentActivity, it.room_id, it.student_pwd)
        })
    }

    fun s_myaudition_join(audition_id: String?) {
        runDialogSubscriber(mModel.s_myaudition_join(audition_id), mRootView.currentActivity, true, {
            LiveUtils.gotolive(mRootView.currentActivity, it.room_id, it.student_pwd)
        })
    }

    //    直播加入
    fun sWisdomJoin(id: String?) {
        runDialogSubscriber(mModel.sWisdomJoin(id), mRootView.currentActivity, true, {
            LiveUtils.gotolive(mRootView.currentActivity, it.room_id, it.student_pwd)
        })
    }
}
