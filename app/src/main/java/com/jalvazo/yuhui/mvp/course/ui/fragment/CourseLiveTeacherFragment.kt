/*
 * Shows a refreshable, pageable list of CourseLiveTeacherBean rows, with data loaded by a
 * CourseLiveTeacherPresenter built from the cid and order_type that getArgumentsExtras reads.
 * Because of this, getArgumentsExtras must run before initPresenter. Taps on a row's child views
 * either open TeacherDetailActivity, call the presenter's shiting for a logged-in user, or ask the
 * host CourseLiveDetailActivtiy for its dialog with mode 3. The row index of that tap is kept so
 * showShitingKeyong can later open the same dialog with mode 2 for that row. A SELECT_BANXING bus
 * event sets a new order_type on the presenter and reloads the list.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.event.SelectClass
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.adapter.CourseLiveTeacherAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveTeacherContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveTeacherModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveTeacherPresenter
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseLiveDetailActivtiy
import com.jalvazo.yuhui.mvp.course.ui.activity.TeacherDetailActivity
import com.fdy.common.event.BaseEvent

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import com.jalvazo.yuhui.event.EventCode

/**
 *     desc   : 课程列表Fragment
 *
 */
class CourseLiveTeacherFragment : BaseListFragment<CourseLiveTeacherPresenter, CourseLiveTeacherAdapter, CourseLiveTeacherBean>(), CourseLiveTeacherContract.View<CourseLiveTeacherBean> {

    private var cid: Int = 0
    private var order_type: Int = 0
    /**
     * Index of the row whose child view was last tapped; showShitingKeyong reads it to find the
     * row's id.
     */
    private var position = 0

    override fun initAdapter() {
        mAdapter = CourseLiveTeacherAdapter(R.layout.item_course_live_teacher, ArrayList())

    }

    override fun getArgumentsExtras(extras: Bundle) {
        extras.apply {
            cid = getInt("cid")
            order_type = getInt("order_type")
        }
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        openLoadMore()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // Starts the first load when the fragment is lazily shown.
        mPresenter.superLoadData(false, false)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, _ ->

        }
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (mAdapter.data.size > 0) {
                // The lambda's own position parameter hides the field, so the field is named
                // through this@CourseLiveTeacherFragment.
                this@CourseLiveTeacherFragment.position = position
                when (view.id) {
                    R.id.tv_public_course -> {
                        val id = mAdapter.data[position].id
                        // The bean id is nullable; with a null id the tap does nothing.
                        if (id != null) {
                            TeacherDetailActivity.openActivity(mActivity, id, 0)
                        }
                    }
                    R.id.tv_test_listen -> {
                        // Only a logged-in user reaches the presenter; when it calls
                        // showShitingKeyong back, the stored position picks the row.
                        if (isLogin()) {
                            mPresenter.shiting()
                        }
                    }
                    R.id.tv_reservation -> {
                        (activity as CourseLiveDetailActivtiy).showSelectPatDialog(3,mAdapter.data[position].id)
                    }
                }
            }

        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseLiveTeacherPresenter(CourseLiveTeacherModel(), this, cid, order_type)
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_course_live_teacher
    }

    override fun initData(savedInstanceState: Bundle?) {

    }


    /**
     * The host activity must be a CourseLiveDetailActivtiy, or the cast throws.
     */
    override fun showShitingKeyong() {
        (activity as CourseLiveDetailActivtiy).showSelectPatDialog(2,mAdapter.data[position].id)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<*>) {
        when (baseEvent.code){
            EventCode.SELECT_BANXING->{
                // The payload is cast without a check, so a SELECT_BANXING event must carry a
                // SelectClass.
                val selectClass = baseEvent.t as SelectClass

                // Only the presenter gets the new value; the fragment's order_type field keeps the
                // one read from the arguments.
                mPresenter.order_type=selectClass.order_type
                mPresenter.superLoadData(false, false)

            }
        }
    }

    override fun useEventBus(): Boolean {
        return true
    }

    companion object {
        fun newInstance(cid: Int?, order_type: Int?): CourseLiveTeacherFragment {
            val fragment = CourseLiveTeacherFragment()
            val args = Bundle().apply {
                // A null argument is left out of the Bundle, so getInt later returns 0 for it; for
                // example newInstance(5, null) gives cid 5 and order_type 0.
                cid?.let { putInt("cid", cid) }
                order_type?.let { putInt("order_type", order_type) }
            }
            fragment.arguments = args
            return fragment
        }
    }


}
