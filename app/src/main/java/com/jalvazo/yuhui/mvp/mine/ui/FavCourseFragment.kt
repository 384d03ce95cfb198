/*
 * Lists one category of favourited courses, chosen by an int type read from the fragment
 * arguments. The type picks the item layout passed to FavCourseListAdapter, is handed to
 * FavCouesePresenter, and decides which course detail activity opens on a tap. Refresh and
 * load-more are both switched on, and the first refresh starts by itself when lazy init runs.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.mine.FavCourse
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailKcActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailPublicActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailSTActivity
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailSmartActivity
import com.jalvazo.yuhui.mvp.mine.adapter.FavCourseListAdapter
import com.jalvazo.yuhui.mvp.mine.contract.FavCourseContract
import com.jalvazo.yuhui.mvp.mine.model.FavCourseModel
import com.jalvazo.yuhui.mvp.mine.presenter.FavCouesePresenter

class FavCourseFragment : BaseListFragment<FavCouesePresenter, FavCourseListAdapter, FavCourse>(), FavCourseContract.View<FavCourse> {

    override fun getLayoutResID(): Int {
        return R.layout.fragment_fav_course
    }

    /**
     * Defaults to TYPE_KOUCAI and is overwritten by getArgumentsExtras; initAdapter and
     * initPresenter read it, so a passed type only reaches them if the arguments are read first.
     */
    private var type = TYPE_KOUCAI

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mRefreshLayout.autoRefresh()
    }

    override fun initAdapter() {
        // A type outside 0..3 matches no branch, so this method leaves mAdapter unassigned.
        when (type) {

            TYPE_KOUCAI -> mAdapter = FavCourseListAdapter(R.layout.item_course_list_v2_kc, arrayListOf(), TYPE_KOUCAI)
            TYPE_SHITING -> mAdapter = FavCourseListAdapter(R.layout.item_course_list_v2_st, arrayListOf(), TYPE_SHITING)
            TYPE_PUBLIC -> mAdapter = FavCourseListAdapter(R.layout.item_course_list_v2_public, arrayListOf(), TYPE_PUBLIC)
            TYPE_SMART -> mAdapter = FavCourseListAdapter(R.layout.item_course_list_v2_smart, arrayListOf(), TYPE_SMART)
        }
    }

    override fun getArgumentsExtras(extras: Bundle) {
        // Bundle.getInt returns 0 when the key is absent, so a missing type becomes TYPE_KOUCAI.
        type = extras.getInt(TYPE)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = FavCouesePresenter(FavCourseModel(), this, type)

    }

    override fun initListener() {

        // Opens the detail screen with the clicked row's id from mAdapter.data; for example, type
        // 2 (TYPE_PUBLIC) at position 3 opens CourseDetailPublicActivity with data[3].id.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            when (type) {
                TYPE_KOUCAI -> CourseDetailKcActivity.openActivity(mActivity, mAdapter.data[position].id)
                TYPE_SHITING -> CourseDetailSTActivity.openActivity(mActivity, mAdapter.data[position].id)
                TYPE_PUBLIC -> CourseDetailPublicActivity.openActivity(mActivity, mAdapter.data[position].id)
                TYPE_SMART -> CourseDetailSmartActivity.openActivity(mActivity, mAdapter.data[position].id)
            }
        }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        openLoadMore()
    }

    companion object {
        const val TYPE = "type"
        const val TYPE_KOUCAI = 0
        const val TYPE_SHITING = 1
        const val TYPE_PUBLIC = 2
        const val TYPE_SMART = 3

        const val CLICK_TYPE_PHASE = 0
        const val CLICK_TYPE_LEVEL = 1

        /**
         * A null extras_type leaves TYPE out of the arguments, and getInt then reads it as 0,
         * which is TYPE_KOUCAI.
         */
        fun newInstance(extras_type: Int?): FavCourseFragment {
            val fragment = FavCourseFragment()
            val args = Bundle()
            extras_type?.let { args.putInt(TYPE, it) }
            fragment.arguments = args
            return fragment
        }
    }
}
