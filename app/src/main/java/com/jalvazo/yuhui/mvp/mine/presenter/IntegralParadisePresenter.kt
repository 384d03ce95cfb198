/*
 * Loads a product list through integral_shop and a task list through task_get_list, and passes
 * each result to a view method. loadData fetches product page one and then the tasks, getPrdMore
 * appends product pages, and getTask and resreshJifen reload parts of the screen. These paths
 * share page, which is the product page last requested, and dataSize, which is the count of
 * products shown. getPrdMore compares dataSize with the server's count.
 */
package com.jalvazo.yuhui.mvp.mine.presenter

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent

import com.jalvazo.yuhui.base.mvp.BaseStatusPresenter
import com.jalvazo.yuhui.base.mvp.IStatusView
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.IntegtalPrdBean
import com.jalvazo.yuhui.bean.mine.IntegtalTaskBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.ext.runStatusSubscriber
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.mvp.mine.contract.IntegralParadiseContract
import com.fdy.common.event.BaseEvent
import com.fdy.common.http.exception.ApiException

import io.reactivex.Observable

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class IntegralParadisePresenter(model: IntegralParadiseContract.Model?, rootView: IntegralParadiseContract.View?) :
    BaseStatusPresenter<IntegralParadiseContract.Model, IntegralParadiseContract.View>(model, rootView) {
    /**
     * 页码记录最后一次请求成功的页码
     */
    private var page: Int = 0
    private var pageSize = 20
    /**
     * Running count of products shown. loadData's product result and a page-one reload reset it,
     * and getPrdMore grows it.
     */
    private var dataSize = 0

    /**
     * Runs the first load, with isRefresh false, when the observed lifecycle reaches ON_CREATE.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        loadData(false)
    }

    override fun loadData(isRefresh: Boolean) {
        // Every full load restarts product paging at the first page.
        page = 1
        val getInteg = mModel.integral_shop(0, page, pageSize)
        val getTask = mModel.task_get_list()
        // concat subscribes to the task request only after the product request completes, so both
        // results reach the same callback in order, products first.
        val func = Observable.concat(getInteg, getTask)
        addDispose(
            func.runStatusSubscriber(bindLifecycle(), mRootView as IStatusView, isRefresh) {
                mRootView.showContentStatus()
                // Either list type can arrive here, so the first element's class picks the view
                // method. An empty or null list is skipped.
                if (!it.list.isNullOrEmpty()) {
                    if (it.list!![0] is IntegtalTaskBean) {
                        // With more than four tasks, showTask gets the first four, and
                        // showTaskLong always gets the full list. For example, with 7 tasks
                        // showTask gets 4 and showTaskLong gets 7.
                        if ((it.list?.size ?: 0) > 4) {
                            mRootView.showTask(it.list!!.subList(0, 4) as MutableList<IntegtalTaskBean>, true)
                        }
                        mRootView.showTaskLong(it.list!! as MutableList<IntegtalTaskBean>, false)
                    }

                }
                if (!it.list.isNullOrEmpty()) {
                    if (it.list!![0] is IntegtalPrdBean) {
                        // A product result resets the running count to this first page's size.
                        dataSize = 0
                        dataSize += (it.list?.size ?: 0)
                        mRootView.showPrd(it.list!! as MutableList<IntegtalPrdBean>)
                    }
                }
            }
        )
    }

    /**
     * isLong picks which of the two task views receives true when there are more than four tasks.
     */
    fun getTask(isLong: Boolean) {
        addDispose(
            mModel.task_get_list().subscribeWith(object : CommonSubscriber<BaseListV2Data<IntegtalTaskBean>>() {
                override fun onSuccuss(it1: BaseListV2Data<IntegtalTaskBean>) {
                    it1.list?.also { item ->
                        if (item.size > 4) {
                            if (isLong) {
                                mRootView.showTaskLong(item, true)
                                mRootView.showTask(item.subList(0, 4), false)
                            } else {
                                mRootView.showTaskLong(item, false)
                                mRootView.showTask(item.subList(0, 4), true)
                            }

                        } else {
                            // With four or fewer tasks, only showTask is called, with the whole
                            // list.
                            mRootView.showTask(item, true)
                        }
                    }
                }
            })
        )
        // Refetches the page held in page and leaves dataSize unchanged.
        addDispose(
            mModel.integral_shop(0, page, pageSize)
                .subscribeWith(object : CommonSubscriber<BaseListV2Data<IntegtalPrdBean>>() {
                    override fun onSuccuss(it: BaseListV2Data<IntegtalPrdBean>) {
                        mRootView.showIntegral(it)
                    }

                })
        )
    }

    fun resreshJifen() {
        addDispose(
            mModel.integral_shop(0, page, pageSize)
                .subscribeWith(object : CommonSubscriber<BaseListV2Data<IntegtalPrdBean>>() {
                    override fun onSuccuss(it: BaseListV2Data<IntegtalPrdBean>) {
                        // Reloads only the page held in page; the running count restarts from
                        // that page's size only while a single page is shown.
                        if (page == 1) {
                            dataSize = 0
                            dataSize += (it.list?.size ?: 0)
                        }
                        mRootView.showIntegral(it)
                    }
                })
        )
    }

    /**
     * 加载下一页积分商品
     */
    fun getPrdMore() {
        // page is advanced before the request so it names the page being fetched. onError steps it
        // back so a retry asks for the same page.
        page++
        addDispose(
            mModel.integral_shop(0, page, pageSize)
                .subscribeWith(object : CommonSubscriber<BaseListV2Data<IntegtalPrdBean>>() {
                    override fun onSuccuss(it: BaseListV2Data<IntegtalPrdBean>) {
                        // Paging ends on an empty page or once dataSize already equals the server
                        // count. For example, with count 45 and size 20, dataSize goes 20, 40, 45,
                        // and the next request ends paging.
                        if (it.list == null || it.list!!.isEmpty() || dataSize == it.count) {
                            mRootView.finishLoadMore(true, true)
                        } else {
                            it.list?.also { list ->
                                dataSize += list.size
                                mRootView.showLoadMoreData(list)
                            }
                            mRootView.finishLoadMore(true, false)
                        }
                    }

                    // A failed page leaves dataSize untouched and reports the load-more as failed.
                    override fun onError(e: ApiException) {
                        super.onError(e)
                        page--
                        mRootView.finishLoadMore(false, false)
                    }
                })
        )
    }

    /**
     * Sends set_task under a dialog subscriber tied to the view's current activity, and notifies
     * the view on success.
     */
    fun setTask(id: Int?) {
        addDispose(
            mModel.set_task(id).runDialogSubscriber(mRootView.currentActivity) {
                mRootView.set_taskSucc()
            }
        )
    }

    /**
     * Runs on the main thread. Codes other than JIFEN_PRD_BUY_SUCC are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        when (baseEvent.code) {
            EventCode.JIFEN_PRD_BUY_SUCC -> {
                resreshJifen()
            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

}
