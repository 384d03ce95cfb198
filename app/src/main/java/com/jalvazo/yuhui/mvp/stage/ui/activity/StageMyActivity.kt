/*
 * Shows the user's own stage list as a ViewPager backed by a list of fragments. The list holds one
 * StageFragment built with the argument 3. initView calls initTab, which hides the tab row, and
 * then initViewPager, which fills mFragments before it attaches MyPagerAdapter. The red and gray
 * indicator views are toggled on page change, and clicking a gray view moves the pager to that
 * page.
 */
package com.jalvazo.yuhui.mvp.stage.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageFragment
import com.fdy.common.base.app.AppManager

import java.util.ArrayList

import kotlinx.android.synthetic.main.activity_stage.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class StageMyActivity : BaseActivity<CoursePresenter>(), CourseContract.View {

    /**
     * Shared with MyPagerAdapter, which takes its page count and pages straight from this list.
     */
    private val mFragments = ArrayList<Fragment>()

    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, StageMyActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }


    override fun getLayoutResID(): Int {
        return R.layout.activity_stage
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        initTab()
        initViewPager()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    private fun initViewPager() {
        // Must run before the adapter is set, because ViewPager throws if the adapter's count
        // changes without notifyDataSetChanged.
        mFragments.add(StageFragment.newInstance(3))
        stageViewPager.adapter = MyPagerAdapter(supportFragmentManager)
        stageViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page 0 shows the apply indicators, and any other page shows the review indicators.
            override fun onPageSelected(position: Int) {
                if (position == 0) {
                    onApplySelect()
                } else {
                    onReviewSelect()
                }
            }
        })
    }

    private fun initTab() {
        // With the tab row gone, the indicator views and their click handlers in initListener
        // cannot be seen or used.
        llTab.visibility = View.GONE
    }

    /**
     * The red view marks the active tab and the gray view the inactive one. Only the gray views
     * have click handlers, so tapping the active tab does nothing.
     */
    private fun onApplySelect() {
        stageApplyRed.visibility = View.VISIBLE
        stageApplyGray.visibility = View.GONE
        stageReviewRed.visibility = View.GONE
        stageReviewGray.visibility = View.VISIBLE
    }

    private fun onReviewSelect() {
        stageApplyRed.visibility = View.GONE
        stageApplyGray.visibility = View.VISIBLE
        stageReviewRed.visibility = View.VISIBLE
        stageReviewGray.visibility = View.GONE
    }

    override fun initListener() {

        stageReviewGray.onClick {
            stageViewPager.currentItem = 1
        }

        stageApplyGray.onClick {
            stageViewPager.currentItem = 0
        }

        barBack.onClick {
            finish()
        }
    }

    /**
     * Inner so it can read the activity's mFragments. FragmentPagerAdapter asks getItem only for
     * positions whose fragment is not already held by the FragmentManager.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        /**
         * Every page title is empty, since the custom tab row is used instead of pager titles.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return ""
        }


        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
