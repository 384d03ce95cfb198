/*
 * Shows the course review screen as a BaseFragment typed on CoursePresenter, but its hooks for
 * views, listeners, data, the presenter and arguments all do nothing.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter

/**
 * <pre>
 *     desc   : 课程回顾
 *
 * </pre>
 */
class CourseReviewFragment : BaseFragment<CoursePresenter>(), CourseContract.View {

    private var mRecycler: RecyclerView? = null


    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
    }


    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    /**
     * The screen is only this layout, because every init hook here is empty.
     */
    override fun getLayoutResID(): Int {
        return R.layout.fragment_course_review
    }

    override fun getArgumentsExtras(extras: Bundle) {

    }

    companion object {
        /**
         * The fragment is given an empty Bundle as its arguments, so getArgumentsExtras has no
         * keys to read.
         */
        fun newInstance() = CourseReviewFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
