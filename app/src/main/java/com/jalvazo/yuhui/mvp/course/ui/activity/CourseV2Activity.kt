/*
 * Shows four course-list tabs in a pager with a tab strip, and opens on the tab whose index the
 * caller passes. openActivity stores the index in the extras, and getBundleExtras reads it back.
 * initData then builds the fragments, binds the pager and tab strip, and selects that tab.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseListV2Fragment
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter

import kotlinx.android.synthetic.main.activity_course_v2.*

import java.util.ArrayList
import com.fdy.common.view.titlebar.widget.CommonTitleBar

/**
 * 课程中心
 */
class CourseV2Activity : BaseActivity<IPresenter>() {
    companion object {
        fun openActivity(context: Context, position: Int) {
            AppManager.getAppManager()
                .startActivity(Intent().apply {
                    setClass(context, CourseV2Activity::class.java)
                    val mBundle = Bundle()
                    // getBundleExtras reads this value back under the same "position" key.
                    mBundle.putInt("position", position)
                    putExtras(mBundle)
                })
        }
    }

    private lateinit var mAdapterViewPager: AdapterViewPager
    private val mTitles_2 =
        arrayOf(
            "口才课程",
            "试听课",
            "公开课",
            "智慧课堂"
        )

    /**
     * The order of these fragments must match mTitles_2, because the page at index n is shown
     * under title n.
     */
    private val mFragments: MutableList<Fragment> = ArrayList()

    private var position: Int? = 0

    override fun getLayoutResID(): Int = R.layout.activity_course_v2

    override fun getBundleExtras(extras: Bundle?) {
        // Bundle.getInt returns 0 when the key is missing, so a start without a position opens the
        // first tab. Only a null bundle leaves null here, and then initData skips selecting a tab.
        position = extras?.getInt("position")
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        mFragments.add(CourseListV2Fragment.newInstance(CourseListV2Fragment.TYPE_KOUCAI))
        mFragments.add(CourseListV2Fragment.newInstance(CourseListV2Fragment.TYPE_SHITING))
        mFragments.add(CourseListV2Fragment.newInstance(CourseListV2Fragment.TYPE_PUBLIC))
        mFragments.add(CourseListV2Fragment.newInstance(CourseListV2Fragment.TYPE_SMART))
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        tab.setViewPager(viewPager, mTitles_2)
        // The limit is 4 and there are only four pages, so every fragment stays attached once
        // created instead of being rebuilt as the user swipes.
        viewPager.offscreenPageLimit = mTitles_2.size
        position?.let { tab.currentTab = it }
    }

    override fun initListener() {
        titleBar.setListener { v, action, _ ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
            }
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }
}
