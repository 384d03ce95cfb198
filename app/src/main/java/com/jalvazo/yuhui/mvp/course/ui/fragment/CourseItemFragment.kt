/*
 * Hosts a tabbed pager of course lists for one course type, which is read from the "typeCourse"
 * argument. getArgumentsExtras picks the tab titles for that type. setViews, run from initData,
 * then builds one CourseItemListFragment per tab with matching status and type constants, and
 * links the pager to the tab layout. mTitles and mFragments must stay in step, because the pager
 * adapter counts pages by mTitles but returns them from mFragments by index.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.mvp.course.contract.CourseContract
import com.jalvazo.yuhui.mvp.course.presenter.CoursePresenter
import com.flyco.tablayout.listener.OnTabSelectListener
import kotlinx.android.synthetic.main.fragment_course_item.*

/**
 * 课程item
 */
class CourseItemFragment : BaseFragment<CoursePresenter>(), CourseContract.View {

    companion object {

        /**
         * These type codes are passed unchanged to each CourseItemListFragment as its "typeCourse"
         * argument, where they also select its click and paging behaviour.
         */
        const val TYPE_KC = 0
        const val TYPE_SHITING = 1
        const val TYPE_ZHIHUI = 2

        fun newInstance(position: Int): CourseItemFragment {
            val fragment = CourseItemFragment()
            val bundle = Bundle()
            bundle.putInt("typeCourse", position)
            fragment.arguments = bundle
            return fragment
        }
    }

    // The default three titles match TYPE_KC; getArgumentsExtras swaps in two titles for the other
    // two types.
    private var mTitles = arrayOf("待上课", "已上课", "复习课")
    private val mFragments = ArrayList<Fragment>()
    // Nullable because extras?.getInt yields null when there is no arguments bundle; null or an
    // unknown code matches no branch below or in setViews.
    private var typeCourse: Int? = TYPE_KC

    override fun getLayoutResID(): Int {
        return R.layout.fragment_course_item
    }

    override fun getArgumentsExtras(extras: Bundle?) {

        // Example: typeCourse 1 (TYPE_SHITING) sets two titles, so the pager shows two tabs
        // instead of three.
        typeCourse = extras?.getInt("typeCourse", TYPE_KC)
        when (typeCourse) {
            TYPE_KC -> mTitles = arrayOf("待上课", "已上课", "复习课")
            TYPE_SHITING -> mTitles = arrayOf("待上课", "已上课")
            TYPE_ZHIHUI -> mTitles = arrayOf("待上课", "已上课")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        setViews()
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }


    // Counts pages by mTitles and returns the prebuilt fragment at the same index in mFragments,
    // so index i of both lists must describe the same tab.
    private inner class MyPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm) {

        override fun getCount(): Int {
            return mTitles.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }

    // Appends to mFragments without clearing it, so this must run only once per fragment instance.
    private fun setViews() {
        when (typeCourse) {
            TYPE_KC -> {
                // The order here must match mTitles: index 0 is CLASS_TYPE_DAISHANGKE, 1 is
                // CLASS_TYPE_YISHANGKE, 2 is CLASS_TYPE_FUXIKE.
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_DAISHANGKE, TYPE_KC))
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_YISHANGKE, TYPE_KC))
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_FUXIKE, TYPE_KC))
            }
            TYPE_SHITING -> {
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_DAISHANGKE, TYPE_SHITING))
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_YISHANGKE, TYPE_SHITING))
            }
            TYPE_ZHIHUI -> {
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_DAISHANGKE, TYPE_ZHIHUI))
                mFragments.add(CourseItemListFragment.newInstance(CourseItemListFragment.CLASS_TYPE_YISHANGKE, TYPE_ZHIHUI))
            }
        }
        viewPager.adapter = MyPagerAdapter(childFragmentManager)
        // A limit equal to the tab count keeps every created page alive, so switching tabs does
        // not rebuild or reload a list.
        viewPager.offscreenPageLimit = mTitles.size
        // The tab layout takes its titles from the pager adapter; the listener below mirrors tab
        // taps onto the pager.
        tabLayout.setViewPager(viewPager)
        tabLayout.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
    }

    override fun initListener() {
    }
}
