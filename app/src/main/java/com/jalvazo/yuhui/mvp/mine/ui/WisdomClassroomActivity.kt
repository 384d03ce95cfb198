/*
 * Hosts a two-page pager with a matching tab layout and a back button. initView builds both pages
 * as WisdomApplyFragment instances with status 1 and 2, sets the fixed titles on the tab layout
 * and attaches the pager adapter. Tab and pager are kept in step both ways: a tab click moves the
 * pager, and a page change moves the tab. openActivity is the entry point and starts the activity
 * with an empty extras bundle.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.mine.presenter.WisdomPresenter
import com.fdy.common.base.app.AppManager
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_wisdom.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class WisdomClassroomActivity : BaseActivity<WisdomPresenter>() {


    /**
     * Title i labels page i, so this array and mFragments must stay the same length.
     */
    private val mTitles = arrayOf("正在报名", "往期回顾")

    private val mFragments = ArrayList<Fragment>()


    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLayoutResID()= R.layout.activity_wisdom
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        // Page 0 gets status 1 and page 1 gets status 2, and each passes that status down to all
        // of its item pages.
        mFragments.add(WisdomApplyFragment.newInstance(1))
        mFragments.add(WisdomApplyFragment.newInstance(2))

        tagLayout.setTabData(mTitles)
        tagLayout.setOnTabSelectListener(object :OnTabSelectListener{
            override fun onTabSelect(position: Int) {
                viewPager.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        viewPager.adapter=MyPagerAdapter(supportFragmentManager)
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Setting currentTab here mirrors swipes back onto the tab strip.
                tagLayout.currentTab =position
            }

        })
    }

    override fun initListener() {
        iv_back.onClick {
            finish()
        }
    }
    private inner class MyPagerAdapter (fm: FragmentManager) : FragmentStatePagerAdapter(fm) {
        override fun getCount(): Int {
            // The count comes from mFragments while titles come from mTitles, so a page added to
            // one list needs a matching entry in the other.
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, WisdomClassroomActivity::class.java)
            // The extras bundle is empty, and getBundleExtras reads nothing from it.
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }

}
