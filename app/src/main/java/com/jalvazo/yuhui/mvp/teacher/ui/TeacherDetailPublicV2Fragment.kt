/*
 * Shows a teacher's public courses as a clickable list, with the courses passed in through the
 * fragment arguments rather than fetched here. newInstance stores the list under the "data" key,
 * getArgumentsExtras reads it back into data, and initPresenter hands it to
 * TeacherPublicCoursePresenter and starts the first load. The arguments must therefore be read
 * before initPresenter runs, or the presenter receives null. Tapping a row opens the public course
 * detail screen for that course's id.
 */
package com.jalvazo.yuhui.mvp.teacher.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.teacher.TeacherPublicCourseBean
import com.jalvazo.yuhui.mvp.course.ui.activity.CourseDetailPublicActivity
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherPublicCourseContract
import com.jalvazo.yuhui.mvp.teacher.model.TeacherPublicCourseModel
import com.jalvazo.yuhui.mvp.teacher.presenter.TeacherPublicCoursePresenter
import com.jalvazo.yuhui.mvp.teacher.ui.adapter.TeacherDetailPublicAdapter

class TeacherDetailPublicV2Fragment : BaseListFragment<TeacherPublicCoursePresenter,
        TeacherDetailPublicAdapter, TeacherPublicCourseBean>() , TeacherPublicCourseContract.View<TeacherPublicCourseBean>{

    private var data: ArrayList<TeacherPublicCourseBean>? = null

    override fun initAdapter() {
        val inflate = arrayListOf<TeacherPublicCourseBean>()
        // The adapter starts with an empty list; no course rows are put into it here.
        mAdapter = TeacherDetailPublicAdapter(R.layout.item_teacher_detail_public_course, inflate)
    }
    override fun initData(savedInstanceState: Bundle?) {}

    override fun getArgumentsExtras(extras: Bundle) {

        data = extras.getParcelableArrayList("data")
    }
    companion object {
        fun newInstance(data: ArrayList<TeacherPublicCourseBean>?) = TeacherDetailPublicV2Fragment().apply {
            arguments = Bundle().apply { putParcelableArrayList("data", data) }
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = TeacherPublicCoursePresenter( TeacherPublicCourseModel(),this,data)
        // Starts the first load with both the refresh and load-more flags false.
        mPresenter.superLoadData(false,false)
    }

    override fun initListener() {
    }


    override fun initRecyclerViewSetting() {
        // The cast holds because the adapter only holds TeacherPublicCourseBean rows.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            CourseDetailPublicActivity.openActivity(
                mActivity, (adapter.data[position] as TeacherPublicCourseBean).id)
        }
    }

    override fun getLayoutResID() = R.layout.fragment_teacher_detail_public_v2
}
