/*
 * Hosts a StageSignUpOneFragment on its own screen. openActivity starts it through AppManager, and
 * initView places the fragment in the flSignRoot container. The remaining lifecycle hooks are
 * empty.
 */
package com.jalvazo.yuhui.mvp.stage.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageSignUpOneFragment
import com.fdy.common.base.app.AppManager

class StageSignUpActivity : BaseActivity<CoursePresenter>(), CourseContract.View{

    private lateinit var stageSignUpOneFragment: StageSignUpOneFragment

    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, StageSignUpActivity::class.java)
            val bundle = Bundle()
            // The bundle is empty, and getBundleExtras reads nothing, so this screen takes no
            // input.
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_stage_sign_up
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // The activity itself is passed to the fragment's factory.
        stageSignUpOneFragment = StageSignUpOneFragment.newInstance(this)
        // commitNow runs the add at once instead of queueing it, so the fragment is attached
        // before initView returns.
        supportFragmentManager
                .beginTransaction()
                .add(R.id.flSignRoot, stageSignUpOneFragment)
                .commitNow()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }
}
