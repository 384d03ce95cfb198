/*
 * Shows encyclopedia categories as swipeable tabs. initData fetches the category list from
 * CourseService, then builds one BaikeListFragment per category plus a leading tab, and hands both
 * lists to an AdapterViewPager and the tab strip. Titles and fragments are appended in the same
 * order, so tab i always shows fragment i. The title bar's left button closes the screen, and
 * openActivity starts it through AppManager with an empty bundle.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.fragment.app.Fragment

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.course.CommClassBean
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.CourseService
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter

import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_baike.*
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class BaikeActivity : BaseActivity<IPresenter>() {
    /**
     * Tab titles, sized one larger than the category list: slot 0 holds the leading tab and slot
     * k+1 holds category k's name.
     */
    private var mTitles_2: Array<String?>? = null
    /**
     * Pages for the ViewPager, in the same order as mTitles_2.
     */
    private var mFragments: MutableList<Fragment>? = null
    private var mAdapterViewPager: AdapterViewPager? = null

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_baike
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        mFragments = ArrayList()
        addDispose(
            CourseService.apiSWikiClass()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeWith(object : CommonSubscriber<List<CommClassBean>>() {
                    override fun onSuccuss(t: List<CommClassBean>?) {
                        // one extra leading tab that shows every category
                        mTitles_2 = arrayOfNulls<String>((t?.size ?: 0) + 1)
                        mTitles_2 ?.let {
                            it[0] = "全部"
                        }

                        // The leading tab gets type 0 and is added before any category, so it sits
                        // at index 0, matching mTitles_2[0].
                        mFragments!!.add(BaikeListFragment.newInstance(0))


                        // A null or empty response skips this loop and leaves only the leading
                        // tab. Otherwise category k becomes fragment and title k+1; for example,
                        // ids 5, 7 and 9 give fragments for types 0, 5, 7 and 9.
                        t?.withIndex()?.forEach {
                            mFragments!!.add(BaikeListFragment.newInstance(it.value.id))
                            mTitles_2 ?.let { titless ->
                                titless[it.index + 1] = it.value.name
                            }
                        }

                        mAdapterViewPager =
                            AdapterViewPager(supportFragmentManager, mFragments)
                        viewPager.adapter = mAdapterViewPager
                        tab.setViewPager(viewPager, mTitles_2)
                        // The offscreen limit equals the tab count, so every page stays alive once
                        // created. For example, 3 categories give 4 titles and a limit of 4.
                        viewPager.offscreenPageLimit = mTitles_2!!.size



                    }
                })
        )

    }

    override fun initListener() {
        titleBar.setListener { view, action, _ ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
            }

        }
    }

    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, BaikeActivity::class.java)
            val booble = Bundle()
            intent.putExtras(booble)
            AppManager.getAppManager().startActivity(intent)
        }
    }


}
