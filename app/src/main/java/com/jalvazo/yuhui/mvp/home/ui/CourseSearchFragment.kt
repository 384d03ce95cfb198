/*
 * Fragment that lists course search results and reloads them when new search text arrives on the
 * event bus. onEvent stores the text in the presenter and clears isLoad. If the fragment is
 * visible, it loads at once; otherwise onSupportVisible loads the next time the fragment is shown.
 * Showing the content, empty or error status sets isLoad back to true, so later visibility changes
 * do not repeat the request. Tapping a result opens the course live detail screen for that item's
 * id.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.home.HomeCourseBean
import com.jalvazo.yuhui.event.HomeSearchEvent
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseLiveDetailActivtiy
import com.jalvazo.yuhui.mvp.home.adapter.SearchCourseAdapter
import com.jalvazo.yuhui.mvp.home.contract.CourseSearchContract
import com.jalvazo.yuhui.mvp.home.model.CourseSearchModel
import com.jalvazo.yuhui.mvp.home.presenter.CourseSearchPresenter
import com.fdy.common.event.BaseEvent
import com.fdy.common.http.exception.ApiException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalvazo.yuhui.event.EventCode

class CourseSearchFragment : BaseListFragment<CourseSearchPresenter, SearchCourseAdapter, HomeCourseBean>(), CourseSearchContract.View<HomeCourseBean> {



    /**
     * Last search text received from a search event.
     */
    private var searchContent = ""

    //第一次到请求设为true
    private var isLoad = true

    companion object {

        /**
         * Creates the fragment with an empty argument bundle, since getArgumentsExtras reads
         * nothing.
         */
        fun newInstance(): CourseSearchFragment {
            val fragment = CourseSearchFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun isImmersionBarEnabled(): Boolean {
        return false
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Loads only when a search is still pending. For example, if an event arrives while the
        // fragment is hidden, isLoad becomes false and nothing loads. When the fragment becomes
        // visible, it loads. When the result arrives, isLoad is true again, and the next
        // visibility change does nothing.
        if (!isLoad) {
            mPresenter.superLoadData(false, false)
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseSearchPresenter(CourseSearchModel(), this)
    }

    override fun getLayoutResID(): Int = R.layout.fragment_search_course

    override fun initListener() {
        // Clicks on items whose id is null are ignored.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            run {
                (mAdapter.data[position] as HomeCourseBean).id?.let { CourseLiveDetailActivtiy.openActivity(mActivity!!, it) }
            }
        }
    }

    override fun initAdapter() {
        val list = ArrayList<HomeCourseBean>()
        // The list starts empty; rows come from the presenter's results.
        mAdapter = SearchCourseAdapter(ArrayList(list))
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getArgumentsExtras(extras: Bundle?) {
    }

    override fun showContentStatus() {
        super.showContentStatus()
        // Any finished result marks the pending search as handled.
        isLoad = true
    }

    override fun showEmptyStatus() {
        super.showEmptyStatus()
        isLoad = true
    }

    override fun showErrorStatus(e: ApiException?) {
        super.showErrorStatus(e)
        isLoad = true
    }


    /**
     * Receives every BaseEvent on the main thread and reacts only to the home search code.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {
        // 17: home search event
        if (baseEvent.code == EventCode.HOME_EVENT_SEARCH_TYPE) {
            // Assumes that an event with this code carries a HomeSearchEvent; any other payload
            // makes the cast throw.
            searchContent = (baseEvent.t as HomeSearchEvent).searchContent
            // Must be set before loading, because the presenter searches with its content field.
            mPresenter.content = searchContent
            isLoad = false
            // When the fragment is hidden, the load waits for onSupportVisible.
            if (isSupportVisible) {
                mPresenter.superLoadData(false, false)
            }
        }
    }

    /**
     * Turns on event bus use so that onEvent can receive search text.
     */
    override fun useEventBus(): Boolean = true
}
