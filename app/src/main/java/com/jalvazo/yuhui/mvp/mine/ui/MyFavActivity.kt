/*
 * Hosts a six-tab pager of favorites lists on one screen. initData builds the fragments, wraps
 * them in an AdapterViewPager backed by the support fragment manager, and hands the pager and the
 * title array to the tab strip. Titles and fragments are matched by index, so both must keep the
 * same order and length. The title bar's left button closes the screen, and openActivity is the
 * way to start it.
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
import kotlinx.android.synthetic.main.activity_my_fav.*

class MyFavActivity : BaseActivity<IPresenter>() {

    // These titles line up by position with mFragments in initData, so adding or reordering a page
    // means changing both lists.
    private val mTitles =
        arrayOf("收藏老师", "收藏口才课", "收藏试听课", "收藏公开课", "收藏智慧课", "收藏活动")

    private lateinit var mFragments: MutableList<Fragment>
    private var mAdapterViewPager: AdapterViewPager? = null

    override fun getLayoutResID(): Int {
        return R.layout.activity_my_fav
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        // The four FavCourseFragment pages differ only in the type constant passed to newInstance;
        // the first and last pages use their own fragment classes.
        mFragments = mutableListOf<Fragment>(
            MyTeacherFragment.newInstance(),
            FavCourseFragment.newInstance(FavCourseFragment.TYPE_KOUCAI),
            FavCourseFragment.newInstance(FavCourseFragment.TYPE_SHITING),
            FavCourseFragment.newInstance(FavCourseFragment.TYPE_PUBLIC),
            FavCourseFragment.newInstance(FavCourseFragment.TYPE_SMART),
            MyFavStageFragment.newInstance()
        )

        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        // Up to three pages on each side of the current one stay alive. With six pages, sitting on
        // index 3 keeps indices 0 to 5 alive, while index 0 keeps only 1 to 3.
        viewPager.setOffscreenPageLimit(3)
        tab.setViewPager(viewPager, mTitles)
    }

    override fun initListener() {
        titleBar.setListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    companion object {

        /**
         * The context is used only to resolve the target class. The launch itself goes through
         * AppManager, and the attached Bundle carries no extras.
         */
        fun openActivity(context: Context) {
            val localIntent = Intent()
            localIntent.setClass(
                context, MyFavActivity::class.java
            )
            val localBundle = Bundle()
            localIntent.putExtras(localBundle)
            AppManager.getAppManager().startActivity(localIntent)
        }
    }
}
