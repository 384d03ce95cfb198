/*
 * Hosts a CourseListFragment chosen by an integer type passed in the launch intent. openActivity
 * stores the type under the key "type", and getBundleExtras reads it back into the type field.
 * initView then adds the fragment to cl_course_root with that type, so the extras must be read
 * before initView runs.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseListFragment
import com.jalvazo.yuhui.mvp.login.contract.MainContract
import com.jalvazo.yuhui.mvp.login.presenter.MainPresenter
import com.fdy.common.base.app.AppManager

class CourseActivity: BaseActivity<MainPresenter>(), MainContract.View {

    /**
     * Stays 0 when there are no extras or the "type" key is missing.
     */
    var type: Int = 0

    companion object {
        fun openActivity(context: Context, type: Int) {
            val intent = Intent()
            intent.setClass(context, CourseActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            intent.putExtras(bundle)
            // The activity is started through AppManager; the passed context is only used to name
            // the target class.
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getBundleExtras(extras: Bundle?) {
        extras?.let {
            type = it.getInt("type", 0)
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        supportFragmentManager.inTransaction { add(R.id.cl_course_root, CourseListFragment.newInstance(type)) }
    }

    /**
     * Lets initView build a transaction inside a lambda and commit it in one call. The lambda must
     * return the transaction, as add does.
     */
    fun androidx.fragment.app.FragmentManager.inTransaction(
        func: FragmentTransaction.() -> FragmentTransaction) {
        beginTransaction().func().commit()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_course
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }


}
