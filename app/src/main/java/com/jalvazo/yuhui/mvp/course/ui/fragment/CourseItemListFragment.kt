/*
 * Shows one list of the user's courses for a course type and a status tab, both read from the
 * arguments and copied onto the presenter before its first load. Pull-to-refresh is always on, and
 * load-more only for TYPE_ZHIHUI. A tap on a row's tv_go_class_room child is routed by type and
 * status, either to a presenter join call or to MyCourseDirActivity. EventBus events trigger a
 * full reload; some codes reload only lists of one course type.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.MyCourseData
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.mvp.course.contract.CourseKcListContract
import com.jalvazo.yuhui.mvp.course.model.CourseKcListModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseKcListPresenter
import com.jalvazo.yuhui.mvp.course.ui.activity.MyCourseDirActivity
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.CourseItemKcListAdapter
import com.fdy.common.event.BaseEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 课程
 */
class CourseItemListFragment : BaseListFragment<CourseKcListPresenter, CourseItemKcListAdapter, MyCourseData>(), CourseKcListContract.View<MyCourseData> {

    /**
     * Status tab, one of the CLASS_TYPE constants; it is sent to the presenter as status and also
     * to the adapter.
     */
    private var courseChildType: Int = 0
    /**
     * One of CourseItemFragment's TYPE constants; it is sent to the presenter as type.
     */
    private var courseType: Int = CourseItemFragment.TYPE_KC

    companion object {

        // 待上课
        const val CLASS_TYPE_DAISHANGKE = 0
        // 已上课
        const val CLASS_TYPE_YISHANGKE = 1
        // 复习课
        const val CLASS_TYPE_FUXIKE = 2

        /**
         * position carries a CLASS_TYPE status constant, not a pager index; CourseItemFragment
         * passes the constants here.
         */
        fun newInstance(position: Int, typeCourse: Int): CourseItemListFragment {
            val fragment = CourseItemListFragment()
            val bundle = Bundle()
            bundle.putInt("position", position)
            bundle.putInt("typeCourse", typeCourse)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_teacher_item
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        // The run block returns Unit, which is non-null, so the throw happens only when extras
        // itself is null; with a bundle, a missing key falls back to TYPE_KC.
        extras?.getInt("typeCourse", CourseItemFragment.TYPE_KC)?.run {
            courseType = this
        } ?: throw NullPointerException()
        // extras cannot be null here, because the null case already threw above.
        courseChildType = extras!!.getInt("position", CLASS_TYPE_DAISHANGKE)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseKcListPresenter(CourseKcListModel(), this)
        // status and type are set before superLoadData so that the first request already uses this
        // tab's values.
        mPresenter.status = courseChildType
        mPresenter.type = courseType
        mPresenter.superLoadData(true, false)
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initListener() {
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        // Only smart-course lists page further; lists of the other types load in a single refresh.
        if (courseType == CourseItemFragment.TYPE_ZHIHUI)
            openLoadMore()
    }


    override fun initAdapter() {
        // The adapter starts empty, and the status and type it gets must match those given to the
        // presenter.
        mAdapter = CourseItemKcListAdapter(ArrayList(), courseChildType, courseType)
        mAdapter.setOnItemClickListener { _, _, _ ->

        }
        mAdapter.setOnItemChildClickListener { _, view, position ->
            if (mAdapter.data.isNotEmpty()) {
                when (view.id) {
                    R.id.tv_go_class_room//立即上课
                    -> {
                        when (courseType) {
                            CourseItemFragment.TYPE_KC -> {

                                when (courseChildType) {
                                    // Upcoming KC rows join through class_id and atalog_id.
                                    // Attended and review rows both open the directory screen, but
                                    // attended passes course_id while review passes the row's own
                                    // id.
                                    CLASS_TYPE_DAISHANGKE -> mPresenter.s_mykc_join(mAdapter.data[position].class_id, mAdapter.data[position].atalog_id)
                                    CLASS_TYPE_YISHANGKE -> MyCourseDirActivity.openActivity(mActivity, courseType, courseChildType, mAdapter.data[position].class_id, mAdapter.data[position].course_id)
                                    CLASS_TYPE_FUXIKE -> MyCourseDirActivity.openActivity(mActivity, courseType, courseChildType, mAdapter.data[position].class_id, mAdapter.data[position].id)
                                }
                            }
                            CourseItemFragment.TYPE_SHITING -> {
                                when (courseChildType) {
                                    // Upcoming trial rows join by the row id; a tap on an attended
                                    // trial row does nothing.
                                    CLASS_TYPE_DAISHANGKE -> mPresenter.s_myaudition_join(mAdapter.data[position].id)
                                    CLASS_TYPE_YISHANGKE -> {
                                    }
                                }
                            }
                            CourseItemFragment.TYPE_ZHIHUI -> {
                                when (courseChildType) {
                                    // Upcoming smart-course rows join by the row id; a tap on an
                                    // attended row does nothing.
                                    CLASS_TYPE_DAISHANGKE -> mPresenter.sWisdomJoin(mAdapter.data[position].id)
                                    CLASS_TYPE_YISHANGKE -> {
                                    }
                                }
                            }
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Returning true has this fragment registered on EventBus, which is what lets onEvent receive
     * events.
     */
    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * MAIN delivery keeps presenter reloads on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        // The named codes reload every list. 41, 48 and 49 reload only lists whose courseType is
        // TYPE_KC, TYPE_SHITING or TYPE_ZHIHUI respectively: for example, event 48 reaches all
        // open lists, but only the trial ones reload.
        when (baseEvent.code) {
            EventCode.COURSE_PAY_SUCC -> mPresenter.superLoadData(true, false)//支付成功
            EventCode.ADDRESS_SUCC -> {
                mPresenter.superLoadData(true, false)
            }
            41 -> {
                if (courseType == CourseItemFragment.TYPE_KC)
                    mPresenter.superLoadData(true, false)
            }
            48 -> {
                if (courseType == CourseItemFragment.TYPE_SHITING)
                    mPresenter.superLoadData(true, false)
            }
            49 -> {
                if (courseType == CourseItemFragment.TYPE_ZHIHUI)
                    mPresenter.superLoadData(true, false)
            }
            EventCode.LOGIN_SUCC -> mPresenter.superLoadData(true, false)
            EventCode.LOGIB_OUT -> mPresenter.superLoadData(true, false)
        }
    }
}
