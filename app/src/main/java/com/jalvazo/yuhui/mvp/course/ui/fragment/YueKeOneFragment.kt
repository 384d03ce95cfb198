/*
 * First step of a booking flow. It shows fragment_yueke_one and, when btn_confirm is tapped,
 * starts a new YueKeTwoFragment; it uses no presenter or arguments.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.fdy.common.mvp.IPresenter

import kotlinx.android.synthetic.main.fragment_yueke_one.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * <pre>
 *     desc   : 约课项目 name
 *
 * </pre>
 */
class YueKeOneFragment : BaseFragment<IPresenter>() {

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {

        // btn_confirm is found through the synthetic import of fragment_yueke_one, so this works
        // only after that layout is inflated.
        btn_confirm.onClick {
            start(YueKeTwoFragment.newInstance())
        }

    }


    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_yueke_one
    }

    override fun getArgumentsExtras(extras: Bundle) {

    }

    companion object {
        fun newInstance() = YueKeOneFragment().apply {
            arguments = Bundle().apply {

            }
        }
    }
}
