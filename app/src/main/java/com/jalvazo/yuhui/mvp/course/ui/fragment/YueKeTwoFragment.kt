/*
 * Second step of the booking flow, started from YueKeOneFragment. It only inflates
 * fragment_yueke_two and sets up no views, listeners, presenter or arguments.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.fdy.common.mvp.IPresenter

/**
 * <pre>
 *     desc   : 约课时间段 name
 *
 * </pre>
 */
class YueKeTwoFragment : BaseFragment<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {

    }


    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_yueke_two
    }

    override fun getArgumentsExtras(extras: Bundle) {

    }

    companion object {
        /**
         * The arguments Bundle is left empty, and getArgumentsExtras reads nothing from it.
         */
        fun newInstance() = YueKeTwoFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
