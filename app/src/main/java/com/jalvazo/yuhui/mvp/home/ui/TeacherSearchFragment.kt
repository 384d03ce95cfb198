/*
 * Shows a list of teacher search results and reloads it when a home search event arrives over
 * EventBus. onEvent stores the query in the presenter and marks a load as pending. It loads at
 * once if the fragment is visible; otherwise onSupportVisible runs the load later. The content,
 * empty and error status callbacks each clear the pending flag, so the same search is not repeated
 * on later visits. Tapping a row opens that teacher's detail page.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.home.HomeTeacherBean
import com.jalvazo.yuhui.event.HomeSearchEvent
import com.jalvazo.yuhui.mvp.course.ui.activity.TeacherDetailActivity
import com.jalvazo.yuhui.mvp.home.adapter.SearchTeacherAdapter
import com.jalvazo.yuhui.mvp.home.contract.TeacherSearchContract
import com.jalvazo.yuhui.mvp.home.model.TeacherSearchModel
import com.jalvazo.yuhui.mvp.home.presenter.TeacherSearchPresenter
import com.fdy.common.event.BaseEvent
import com.fdy.common.http.exception.ApiException

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalvazo.yuhui.event.EventCode

/**
 * 老师搜索
 *
 */
class TeacherSearchFragment : BaseListFragment<TeacherSearchPresenter, SearchTeacherAdapter, HomeTeacherBean>(), TeacherSearchContract.View<HomeTeacherBean> {
    /**
     * True when no search is waiting to run. A search event sets it false, and any finished load
     * (content, empty or error) sets it back to true.
     */
    private var isLoad: Boolean = true
    private var searchContent: String = ""
    override fun useEventBus(): Boolean {
        return true
    }

    override fun onSupportVisible() {
        super.onSupportVisible()
        // Runs a search that arrived while the fragment was hidden, as soon as the fragment
        // becomes visible.
        if (!isLoad)
            mPresenter.superLoadData(false, false)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = TeacherSearchPresenter(TeacherSearchModel(), this) as TeacherSearchPresenter
    }

    override fun initListener() {
        // The click position indexes straight into the adapter data. A row whose id is null opens
        // nothing.
        mAdapter.setOnItemClickListener { _, _, i ->
            (mAdapter.data[i] as HomeTeacherBean).id?.let { TeacherDetailActivity.openActivity(mActivity, it) }
        }
    }

    override fun initAdapter() {
        mAdapter = SearchTeacherAdapter(arrayListOf())
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun showContentStatus() {
        super.showContentStatus()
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

    override fun initData(savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance(): TeacherSearchFragment {
            val fragment = TeacherSearchFragment()
            val bundle = Bundle()
            // The bundle carries no values, and getArgumentsExtras reads nothing from it.
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getArgumentsExtras(extras: Bundle?) {
    }


    override fun getLayoutResID(): Int = R.layout.fragment_search_teacher

    override fun isImmersionBarEnabled(): Boolean = false

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {
        // Events with any other code are ignored by this fragment.
        when (baseEvent.code) {
            // home search event
            EventCode.HOME_EVENT_SEARCH_TYPE -> {
                // The cast throws if an event with this code carries a payload other than
                // HomeSearchEvent.
                val t = baseEvent.t as HomeSearchEvent
                searchContent = t.searchContent
                // The presenter's content must be set before superLoadData runs, here or in
                // onSupportVisible, so the load uses the new query.
                mPresenter.content = searchContent
                // Marked as pending before the visibility check, so a hidden fragment still loads
                // on its next onSupportVisible.
                isLoad = false
                if (isSupportVisible) {
                    mPresenter.superLoadData(false, false)
                }
            }
        }
    }


}
