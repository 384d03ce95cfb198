/*
 * Shows the user's orders as three swipeable pages with a tab strip above them, one page per order
 * type. initView builds one OrderListFragment per type, in the same order as mTitles. The inner
 * adapter hands back those prebuilt fragments by position, so tab i shows title mTitles[i] over
 * fragment mFragments[i]. The tab layout is bound to the pager, and a tab tap also moves the pager
 * to that page. The title bar's left button closes the screen.
 */
package com.jalvazo.yuhui.mvp.order.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.mvp.order.contract.MyOrderContract
import com.jalvazo.yuhui.mvp.order.presenter.MyOrderPresenter
import com.jalvazo.yuhui.mvp.order.ui.fragment.OrderListFragment
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.flyco.tablayout.SlidingTabLayout
import com.flyco.tablayout.listener.OnTabSelectListener

/*
* Class:我的订单
*/
class MyOrderActivity : BaseActivity<MyOrderPresenter>(), MyOrderContract.View {

    /**
     * Must match mFragments in length and order: getCount counts fragments but getPageTitle
     * indexes this array, so a fourth fragment without a fourth title would throw an index error.
     */
    private var mTitles = arrayOf("口才课", "AI录播", "智慧课堂")

    private val mFragments = ArrayList<Fragment>()

    companion object {
        // Starts the screen through AppManager with an empty extras bundle, which getBundleExtras
        // does not read anyway.
        fun openActivity(context: Context) {
            var mIntent = Intent()
            mIntent.setClass(context, MyOrderActivity::class.java)
            var mBundle = Bundle()
            mIntent.putExtras(mBundle)
            AppManager.getAppManager().startActivity(mIntent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_my_order
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        findViewById<CommonTitleBar>(R.id.titleBar)
            .setListener { _, action, _ ->
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {
        mFragments.add(OrderListFragment.newInstance(OrderListFragment.TYPE_KC))
        mFragments.add(OrderListFragment.newInstance(OrderListFragment.TYPE_LB))
        mFragments.add(OrderListFragment.newInstance(OrderListFragment.TYPE_ZHIHUI))
        findViewById<ViewPager>(R.id.viewPager).adapter = MyPagerAdapter(supportFragmentManager)
        // A limit equal to the page count (3) keeps every page alive once created, so switching
        // tabs does not destroy a list and reload it.
        findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = mTitles.size

        findViewById<SlidingTabLayout>(R.id.tabLayout).setViewPager(findViewById<ViewPager>(R.id.viewPager))
        findViewById<SlidingTabLayout>(R.id.tabLayout).setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Sets the pager page directly, so the selected tab and the visible list stay in
                // step.
                findViewById<ViewPager>(R.id.viewPager).currentItem = position
            }

            override fun onTabReselect(position: Int) {

            }
        })

    }

    /**
     * Returns the same fragment instances built in initView rather than creating new ones on each
     * getItem call.
     */
    private inner class MyPagerAdapter : FragmentPagerAdapter {

        constructor(fm: FragmentManager) : super(fm)


        override fun getCount(): Int {
            return mFragments.size
        }

        override fun getPageTitle(position: Int): CharSequence {
            return mTitles[position]
        }

        override fun getItem(position: Int): Fragment {
            return mFragments[position]
        }
    }
}
