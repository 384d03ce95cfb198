/*
 * Shows the first sign-up step, and its confirm button replaces the contents of flSignRoot in the
 * host activity with StageSignUpTwoFragment. The activity passed to newInstance is handed on to
 * the second step. The base-class init hooks are left empty here.
 */
package com.jalvazo.yuhui.mvp.stage.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter

import kotlinx.android.synthetic.main.fragment_stage_sign_up_one.*

import me.yokeyword.fragmentation.SupportActivity

/**
 * 报名第一步
 */
class StageSignUpOneFragment : BaseFragment<CoursePresenter>(), CourseContract.View {
    /**
     * Set by newInstance, or taken from the host activity when the fragment was recreated.
     */
    private lateinit var activity: SupportActivity

    override fun getLayoutResID(): Int = R.layout.fragment_stage_sign_up_one

    override fun initListener() {
        btnSure.setOnClickListener {
            // The cast throws if the fragment is detached, so that getActivity() returns null, or
            // if the host is not a SupportActivity.
            if (!::activity.isInitialized) activity = getActivity() as SupportActivity
            // commitNow applies the replace at once, so this fragment is gone from the container
            // before the click handler returns.
            activity.supportFragmentManager.beginTransaction().replace(R.id.flSignRoot, StageSignUpTwoFragment.newInstance(activity)).commitNow()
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
         * Gives the fragment an empty arguments bundle and keeps the activity only as a field, not
         * in the bundle.
         */
        fun newInstance(activity: SupportActivity): StageSignUpOneFragment {
            val fragment = StageSignUpOneFragment()
            fragment.arguments = Bundle()
            fragment.activity = activity
            return fragment
        }
    }
}
