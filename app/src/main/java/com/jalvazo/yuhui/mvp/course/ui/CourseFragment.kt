/*
 * Shows three course pages in a swipeable ViewPager under a segmented tab bar, keeping both in
 * step. The views are built in onLazyInitView, which calls initMyView to create three
 * CourseItemFragment pages, one per type, and wire the tab bar, the listeners and the adapter.
 * MyPagerAdapter hands out pages and titles straight from mFragments and mTitles, so the two lists
 * are matched by index.
 */
package com.jalvazo.yuhui.mvp.course.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseItemFragment
import com.flyco.tablayout.SegmentTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

class CourseFragment: BaseFragment<CoursePresenter>(), CourseContract.View {

    companion object {
        fun newInstance() = CourseFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * Index i here is the tab label, the adapter's page title and page i in mFragments, so these
     * titles and the pages added in initMyView must keep the same count and order.
     */
    private val mTitles = arrayOf("口才课程", "试听课", "智慧课堂")
    private val mFragments = ArrayList<Fragment>()

    /**
     * requireView() throws if the view has not been created yet, so initMyView has to run after
     * the layout from getLayoutResID has been inflated.
     */
    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        initMyView()
    }

    private fun initMyView(){
        // The pages are added in the same order as mTitles, so tab 0 opens TYPE_KC, tab 1 opens
        // TYPE_SHITING and tab 2 opens TYPE_ZHIHUI.
        mFragments.add(CourseItemFragment.newInstance(CourseItemFragment.TYPE_KC))
        mFragments.add(CourseItemFragment.newInstance(CourseItemFragment.TYPE_SHITING))
        mFragments.add(CourseItemFragment.newInstance(CourseItemFragment.TYPE_ZHIHUI))

        requireView().findViewById<SegmentTabLayout>(R.id.tagLayout)
                .setTabData(mTitles)
        // Tapping a tab moves the pager to the same index, and tapping the tab that is already
        // selected does nothing.
        requireView().findViewById<SegmentTabLayout>(R.id.tagLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                (requireView().findViewById<ViewPager>(R.id.viewPager) as ViewPager).currentItem = position

            }
            override fun onTabReselect(position: Int) {

            }
        })

        // The adapter is given childFragmentManager, so this fragment, not its activity, manages
        // the pages.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = MyPagerAdapter(childFragmentManager)
        // Keep the selected tab in sync with the swiped page
        (requireView().findViewById<ViewPager>(R.id.viewPager) as ViewPager).addOnPageChangeListener(object :
                ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                (requireView().findViewById<SegmentTabLayout>(R.id.tagLayout) as SegmentTabLayout).currentTab = position
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * getItem returns the fragments already built in mFragments rather than creating new ones, so
     * getCount is 3 once initMyView has run.
     */
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int = mFragments.size

        override fun getPageTitle(position: Int) = mTitles[position]

        override fun getItem(position: Int) = mFragments.get(position)
    }

    override fun getArgumentsExtras(extras: Bundle?) {
    }

    override fun isImmersionBarEnabled(): Boolean {
        return true
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_course
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {

    }

}
