/*
 * Shows two fragment pages in a ViewPager, a stage page at index 0 and a review page at index 1,
 * and marks the current page by switching between red and gray tab views. Tapping a gray tab only
 * moves the pager, and the pager's page-selected callback then updates the tab views, so tab state
 * always follows the pager. The fragment list must be filled before the adapter is set, because
 * the adapter reads its size and items from that list.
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
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageReviewFragment
import com.fdy.common.base.app.AppManager
import kotlinx.android.synthetic.main.activity_stage.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class StageActivity : BaseActivity<CoursePresenter>(), CourseContract.View {
    /**
     * List order is page order, so the tab clicks and onPageSelected depend on StageFragment being
     * at index 0 and StageReviewFragment at index 1.
     */
    private val mFragments = ArrayList<Fragment>()

    companion object {
        // The context only names the target class; AppManager starts the activity, and the extras
        // bundle is empty.
        fun openActivity(context: Context) {
            var intent = Intent()
            intent.setClass(context, StageActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getBundleExtras(extras: Bundle) {
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_stage
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // Only the gray views, which show the tab that is not selected, get click handlers.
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

    override fun initView(savedInstanceState: Bundle?) {
        initTab()
        initViewPager()
    }

    private fun initViewPager() {
        // Each call to initViewPager appends both fragments again, which would raise the page
        // count.
        mFragments.add(StageFragment.newInstance())
        mFragments.add(StageReviewFragment.newInstance())
        stageViewPager.adapter = MyPagerAdapter(supportFragmentManager)
        stageViewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            // Page 0 is the apply tab, any other page is the review tab
            override fun onPageSelected(position: Int) {
                if (0 == position) {
                    onApplySelect()
                } else {
                    onReviewSelect()
                }
            }

        })
    }

    private fun initTab() {
        // The pager opens on page 0, and onPageSelected is not called for that first page, so the
        // apply tab is marked here.
        onApplySelect()
    }

    /**
     * Each tab has a red and a gray view, and one view of each pair is visible, red for the
     * selected tab.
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

    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return ""
        }

        /**
         * Returns the instances already stored in mFragments rather than creating new fragments.
         */
        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
