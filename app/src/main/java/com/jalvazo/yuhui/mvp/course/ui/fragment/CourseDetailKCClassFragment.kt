/*
 * Shows a fixed list of course entries that it receives as fragment arguments. newInstance packs
 * the list under "data", and getArgumentsExtras copies it into the data field. That same list
 * instance is handed to both the presenter and the adapter, so whatever was copied in is what both
 * of them work on. Pull-to-refresh and load-more are never switched on here.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailKCClassV2Contract
import com.jalvazo.yuhui.mvp.course.model.CourseDetailKCClassModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseDetailKCClassPresenter
import com.jalvazo.yuhui.mvp.course.ui.adapter.CourseDetailKCClassAdapter

/**
 * Description: 课程班级详情
 */
class CourseDetailKCClassFragment : BaseListFragment<CourseDetailKCClassPresenter, CourseDetailKCClassAdapter, CourseDetailv2Data.Course>(), CourseDetailKCClassV2Contract.View<CourseDetailv2Data.Course> {

    companion object {
        /**
         * A null list leaves the bundle without a "data" entry, so getArgumentsExtras adds nothing
         * and the list stays empty.
         */
        fun newInstance(data: ArrayList<CourseDetailv2Data.Course>?): CourseDetailKCClassFragment {
            val f = CourseDetailKCClassFragment()
            val bundle = Bundle()
            data?.run {
                bundle.putParcelableArrayList("data", data)
            }
            f.arguments = bundle
            return f
        }
    }

    /**
     * One shared list: the presenter and the adapter both get this instance rather than their own
     * copies.
     */
    private val data = ArrayList<CourseDetailv2Data.Course>()

    override fun initRecyclerViewSetting() {

    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getLayoutResID() = R.layout.fragment_kc_class_list

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The first load is started right after construction, with the same flags the other course
        // lists use.
        mPresenter = CourseDetailKCClassPresenter(CourseDetailKCClassModel(), this, data)
        mPresenter.superLoadData(true, false)
    }

    override fun initListener() {}

    override fun initAdapter() {
        mAdapter = CourseDetailKCClassAdapter(R.layout.item_course_detail_kc_class, data)
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        extras?.run {
            // Appends rather than replaces, so entries already in data are kept if this runs
            // again.
            getParcelableArrayList<CourseDetailv2Data.Course>("data")?.let {
                data.addAll(it)
            }
        }
    }
}
