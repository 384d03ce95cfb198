/*
 * Lists a teacher's items in a refreshable list, with TeacherDetailPresenter supplying the data
 * and TeacherCourseListAdapter drawing the rows. typeCourse, uid and hx_username reach the
 * fragment through newInstance and its arguments Bundle. initPresenter turns typeCourse into the
 * presenter's c_type, sets its uid and starts the first load at once. Only refresh is turned on;
 * load-more is not.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.course.TeacherInfo
import com.jalvazo.yuhui.mvp.course.contract.TeacherDetailContract
import com.jalvazo.yuhui.mvp.course.model.TeacherDetailModel
import com.jalvazo.yuhui.mvp.course.presenter.TeacherDetailPresenter
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.TeacherCourseListAdapter

/**
 * 老师详情-项目
 *
 */
class TeacherItemFragment : BaseListFragment<TeacherDetailPresenter, TeacherCourseListAdapter, TeacherInfo.TeacherInfoItem>(), TeacherDetailContract.View<TeacherInfo.TeacherInfoItem> {


    private var typeCourse: Int = 0 //默认课程 0课程 1专业
    private var uid: Int = 0
    private var hx_username = ""


    /**
     * typeCourse, uid and hx_username are read from the arguments before any view is made, so the
     * adapter gets the real values.
     */
    override fun initAdapter() {
        mAdapter = TeacherCourseListAdapter(ArrayList(), typeCourse, uid, hx_username)
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun getArgumentsExtras(extras: Bundle) {
        typeCourse = extras.getInt("typeCourse")
        uid = extras.getInt("uid")
        // A missing key gives an empty string rather than null.
        hx_username = extras.getString("hx_username", "")
    }

    override fun initListener() {


    }

    override fun showDetailData(type: Int) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_teacher_item
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = TeacherDetailPresenter(TeacherDetailModel(), this)
        // c_type and uid must be set before superLoadData below, since the load starts right away.
        mPresenter.c_type = getCType()
        mPresenter.uid = uid
        mPresenter.superLoadData(true, false)
    }

    private fun getCType(): Int {

        // For example, typeCourse 0 maps to c_type 2, and 1 or any other value maps to 1.
        return if (typeCourse == 0) {
            2
        } else {
            1
        }
    }

    override fun initData(savedInstanceState: Bundle?) {


    }

    companion object {
        /**
         * The values go into the arguments as well, so a fragment that the system makes again
         * reads them back in getArgumentsExtras.
         */
        fun newInstance(position: Int, uid: Int, hx_username: String) = TeacherItemFragment().apply {
            // The fields are also set directly, so they hold the values even before the arguments
            // are read.
            this.typeCourse = position
            this.hx_username = hx_username
            this.uid = uid



            arguments = Bundle().apply {
                putInt("typeCourse", position)
                putInt("uid", uid)
                putString("hx_username", hx_username)
            }
        }
    }
}
