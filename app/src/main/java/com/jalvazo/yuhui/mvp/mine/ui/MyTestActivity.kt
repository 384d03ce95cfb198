/*
 * Hosts two evaluation lists, online and offline, as pages of a ViewPager with a tab strip above
 * it. initData builds the fragment list, wraps it in AdapterViewPager and binds the tab strip, so
 * the titles array must stay in the same order as the fragments. The title bar's left button
 * closes the screen.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import kotlinx.android.synthetic.main.activity_my_test.*
import java.util.ArrayList

/**
 *Decription: 我的等级测评
 */
class MyTestActivity : BaseActivity<IPresenter?>(){
    private var mAdapterViewPager: AdapterViewPager? = null
    private var mFragments:List<Fragment>? = null
    /**
     * Titles are matched to pages by index: 0 labels MyTestOnlineFragment and 1 labels
     * MyTestOfflineFragment.
     */
    private val mTitles_2 = arrayOf("线上测评", "线下测评")

    override fun getBundleExtras(extras: Bundle?) {}
    override fun getLayoutResID(): Int {
        return R.layout.activity_my_test
    }

    override fun initPresenter(savedInstanceState: Bundle?) {}

    override fun initData(savedInstanceState: Bundle?) {
        mFragments = ArrayList()
        (mFragments as ArrayList<Fragment>).add(MyTestOnlineFragment.newInstance())//线上
        (mFragments as ArrayList<Fragment>).add(MyTestOfflineFragment.newInstance())//线下
        mAdapterViewPager = AdapterViewPager(
            supportFragmentManager,
            mFragments
        )
        viewPager.adapter = mAdapterViewPager
        // With only two pages, a limit of 2 keeps both fragments retained, so neither page is torn
        // down while the other is shown.
        viewPager.setOffscreenPageLimit(2)
        tab.setViewPager(viewPager, mTitles_2)
    }

    override fun initView(savedInstanceState: Bundle?) {}

    override fun initListener() {
        titleBar.setListener(CommonTitleBar.OnTitleBarListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        })
    }

    companion object {
        /**
         * The context only supplies the target class; the launch goes through AppManager with an
         * empty extras Bundle.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, MyTestActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
