/*
 * Loads the exercise result list one page at a time and reshapes each entry's catalog before
 * passing the page to a view of multi-type items. The ON_CREATE event of the lifecycle owner
 * starts the first load. Later refresh and load-more requests also go through loadData, and the
 * base class holds the page and dataSize values.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseListPresenter
import com.jalvazo.yuhui.bean.course.MuLu
import com.jalvazo.yuhui.ext.runListSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.ExerciseListContract
import com.jalvazo.yuhui.util.RefreshUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

class ExercisePresenter(model: ExerciseListContract.Model,
                        rootView: ExerciseListContract.View<MultiItemEntity>) :
    BaseListPresenter<ExerciseListContract.Model, ExerciseListContract.View<MultiItemEntity>>(
        model,
        rootView
    ) {


    @OnLifecycleEvent(value = Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false, false)
    }


    override fun loadData(isRefresh: Boolean, isLoadMore: Boolean) {
        // The exercise list counts pages from 1, so a page still at 0 is sent as 1.
        if (page == 0) {
            page = 1
        }
        addDispose(
            mModel.homework_result_app(page).runListSubscriber(
                bindLifecycle(),
                mRootView, isRefresh, isLoadMore){
                it.list?.run {
                    for (bean in this) {
                        // the first three catalog entries are shown directly, the rest become expandable sub items
                        val items = arrayListOf<MuLu>()
                        // For example, with five catalogs, indices 0 to 2 go into items and
                        // indices 3 and 4 become sub items. Only index 4 gets isLast set to true.
                        bean.atalogs?.run {
                            forEachIndexed { i, item ->
                                if (i < 3) {
                                    items.add(item)
                                } else {
                                    bean.addSubItem(item)
                                }
                                item.isLast = i == this.size - 1
                            }

                        }
                        bean.customMulu = items



                        // After the split, one leading entry is removed from atalogs for each kept
                        // item, so atalogs keeps only the entries past the first three. The
                        // removal runs after forEachIndexed has finished, because removing inside
                        // that loop would shift the indices it splits on.
                        bean.customMulu?.run {
                            forEach {
                                bean.atalogs?.removeAt(0)
                            }

                        }

                    }
                }
                // A running total of the rows loaded, which RefreshUtils compares with count.
                dataSize += it.list?.size ?: 0
                RefreshUtils.setData(
                    mRootView,
                    isRefresh,
                    isLoadMore,
                    it.list,
                    dataSize,
                    it.count
                )
            }
        )

    }
}
