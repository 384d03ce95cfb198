/*
 * Loads a course's catalogue list and runs the confirm and join actions on its entries. The
 * constructor values courseType and courseChildType pick the request that loadData sends, with
 * class_id or course_id as its argument. Results pass through runListSubscriber into
 * RefreshUtils.setData along with the running dataSize. Confirming reloads the list as a refresh,
 * and joining hands the room data to LiveUtils.
 */
package com.jalvazo.yuhui.mvp.course.presenter

import androidx.appcompat.app.AppCompatActivity
import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.ShowClass
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.course.contract.MyCourseDirContract
import com.jalvazo.yuhui.util.LiveUtils
import com.jalvazo.yuhui.util.RefreshUtils

/**
 * The four constructor values are vars and are read on each loadData; only courseType 0 with child
 * type 1 or 2 sends a request.
 */
class MyCourseDirPresenter(
    model: MyCourseDirContract.Model,
    rootView: MyCourseDirContract.View<ShowClass>,
    var courseType: Int?,
    var courseChildType: Int?,
    var class_id: String?,
    var course_id: String?
)

    : BaseListPresenter<MyCourseDirContract.Model,
        MyCourseDirContract.View<ShowClass>>(model, rootView) {

    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // A page of 0 becomes 1 first, though neither request below passes page.
        if (page == 0) {
            page = 1;

        }
        // Both lists come whole from one request, so a load-more has nothing to add.
        if (isLoadMore) {
            mRootView.finishLoadMore(true, true)
            return
        }
        when (courseType) {
            0 -> {
                when (courseChildType) {
                    1 -> {
                        // Child type 1 fetches by class_id and the emission is itself the list, so
                        // a first load of 5 items adds 5 to dataSize.
                        addDispose(
                            mModel.s_mykc_end_show(class_id)
                                .runListSubscriber(mRootView, isRefresh, isLoadMore, onNext = {
                                    dataSize += it.size
                                    RefreshUtils.setData(
                                        mRootView,
                                        isRefresh,
                                        isLoadMore,
                                        it,
                                        dataSize,
                                        999
                                    )
                                })
                        )
                    }
                    2 -> {
                        // Child type 2 fetches by course_id and lists the result's atalog; a null
                        // atalog adds 0 and null goes on to setData.
                        addDispose(
                            mModel.s_review_show(course_id)
                                .runListSubscriber(mRootView, isRefresh, isLoadMore, onNext = {
                                    dataSize += it.atalog?.size ?: 0
                                    RefreshUtils.setData(
                                        mRootView,
                                        isRefresh,
                                        isLoadMore,
                                        it.atalog,
                                        dataSize,
                                        999
                                    )
                                })
                        )
                    }
                }


            }
            // No inner branch exists, so courseType 1, null or any other value sends no request.
            1 -> {
                when (courseChildType) {

                }


            }
            null -> {
            }

        }

    }

    fun s_mykc_confirm(id: String?, class_id: String?) {
        // Uses the class_id argument, not the field; success reloads the list as a refresh.
        addDispose(mModel.s_mykc_confirm(id, class_id).runDialogSubscriber(mRootView.getCurrentActivity(), true) {
            loadData(isRefresh = true, isLoadMore = false)
        })
    }

    fun s_mykc_join(class_id: String, atalog_id: String) {
        // On success the current activity must be an AppCompatActivity or the cast throws; the
        // emitted room_id and url go to LiveUtils.gotoliveBackHome.
        mModel.s_mykc_join(class_id, atalog_id).runDialogSubscriber(
            mRootView.getCurrentActivity(),
            true,
            onNext = {
                LiveUtils.gotoliveBackHome(mRootView.getCurrentActivity() as AppCompatActivity, it.room_id, it.url)
            })

    }


}
