/*
 * A course review screen that only inflates fragment_course_review_v2. It sets up no views,
 * presenter, listeners or arguments, so it shows the layout as it is.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.fdy.common.mvp.IPresenter

/**
 *     desc   : 课程回顾
 *
 */
class CourseReviewV2Fragment : BaseFragment<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?){

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_course_review_v2
    }

    override fun getArgumentsExtras(extras:Bundle){

    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initListener() {

    }

    companion object {
        /**
         * The arguments Bundle is left empty and no key is read back.
         */
        fun newInstance() = CourseReviewV2Fragment().apply {
            arguments = Bundle().apply {

            }
        }
    }


}
