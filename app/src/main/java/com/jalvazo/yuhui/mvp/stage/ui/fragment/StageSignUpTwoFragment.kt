/*
 * Second sign-up step, which StageSignUpOneFragment puts into flSignRoot. It inflates its layout
 * and registers a handler on btnSure through Anko's coroutine onClick. None of the shown overrides
 * set up a presenter or load data.
 */
package com.jalvazo.yuhui.mvp.stage.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter

import kotlinx.android.synthetic.main.fragment_stage_sign_up_two.*

import me.yokeyword.fragmentation.SupportActivity

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 报名第二步
 */
class StageSignUpTwoFragment : BaseFragment<CoursePresenter>(), CourseContract.View {
    /**
     * Only newInstance assigns this, and the value lives in memory rather than in the arguments
     * bundle.
     */
    lateinit var activity: SupportActivity

    override fun getLayoutResID(): Int = R.layout.fragment_stage_sign_up_two

    override fun initListener() {
        btnSure.onClick {

        }
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getArgumentsExtras(extras: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    companion object {
        /**
         * Built the same way as step one: empty arguments plus an in-memory activity reference.
         */
        fun newInstance(activity: SupportActivity): StageSignUpTwoFragment {
            val fragment = StageSignUpTwoFragment()
            fragment.arguments = Bundle()
            fragment.activity = activity
            return fragment
        }
    }
}
