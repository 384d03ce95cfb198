/*
 * Shows a tabbed pager of news-list pages with an image banner above it. initData first builds one
 * page of type 0 for each entry in mTitles_2. It binds that page list to viewPager and tab.
 * showNewTitle and showBanner come in through NewsContract.View. showNewTitle rebuilds the pages
 * and titles from a dictionary list, replacing the adapter. showBanner fills xbanner and opens a
 * web page when a banner is tapped. mFragments and mTitles_2 are shared state and are filled index
 * by index, so page i always gets title i.
 */
package com.jalvazo.yuhui.mvp.news.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.common.BannerBean
import com.jalvazo.yuhui.bean.common.DicBean
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.news.contract.NewsContract
import com.jalvazo.yuhui.mvp.news.model.NewsModel
import com.jalvazo.yuhui.mvp.news.presenter.NewsPresenter
import com.jalvazo.yuhui.util.GlideImageLoader
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.stx.xhb.xbanner.XBanner
import kotlinx.android.synthetic.main.fragment_news.*

class NewsActivity : BaseActivity<NewsPresenter>(), NewsContract.View {
    private var mAdapterViewPager: AdapterViewPager? = null
    private var mFragments: ArrayList<Fragment>? = null
    // The one-entry default makes initData create exactly one page before any titles arrive.
    private var mTitles_2: Array<String?>? = arrayOf("隐藏")

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_news
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = NewsPresenter(NewsModel(), this)
    }

    override fun initData(savedInstanceState: Bundle?) {
        mFragments = ArrayList()
        // Only the count of titles matters here, and every page gets type 0.
        for (s in mTitles_2.orEmpty()) {
            mFragments!!.add(NewsListFragment.newInstance(0))
        }
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.setAdapter(mAdapterViewPager)
        // The limit equals the page count, so all pages stay alive while swiping; one title gives
        // a limit of 1.
        viewPager.setOffscreenPageLimit(mTitles_2?.size ?: 0)
        // The tab strip pairs titles with pages by position, so this array must match mFragments
        // in length and order.
        tab.setViewPager(viewPager, mTitles_2)
    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // action 2 closes the page
                when (action) {
                    CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
                }
            }

        })

        xbanner.setOnItemClickListener(object : XBanner.OnItemClickListener {
            override fun onItemClick(banner: XBanner?, model: Any?, view: View?, position: Int) {

            }
        })
    }

    override fun showNewTitle(data: List<DicBean>?) {
        mFragments = ArrayList()
        // A null list leaves mTitles_2 null and mFragments empty, so the pager is reset to no
        // pages.
        mTitles_2 = data?.let { arrayOfNulls<String>(it.size) }
        // Each DicBean yields one page filtered by its value and one tab named by its name. For
        // example, values "3" and "5" give pages of types 3 and 5. A value that is not an integer
        // throws NumberFormatException from parseInt.
        data?.forEachIndexed { index, dicBean ->
            mFragments!!.add(NewsListFragment.newInstance(Integer.parseInt(dicBean.value)))
            mTitles_2!![index] = dicBean.name
        }
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.setAdapter(mAdapterViewPager)
        viewPager.setOffscreenPageLimit(data?.size ?: 0)
        tab.setViewPager(viewPager, mTitles_2)
    }

    // A null list keeps the previous banner data, but the image loader and click handler are still
    // set.
    override fun showBanner(data: List<BannerBean>?) {
        data?.let { xbanner.setBannerData(data) }
        xbanner.loadImage { banner, model, view, position ->
            GlideImageLoader.displayImageUrl(mActivity, (model as BannerBean).xBannerUrl, view as ImageView)
        }
        xbanner.setOnItemClickListener { banner, any, view, position ->
            val bannnerBean = any as BannerBean
            // Only banners with a non-null link open WebSimpleActivity, using the banner title as
            // the page title.
            if (bannnerBean.link != null)
                WebSimpleActivity.openActivity(mActivity, bannnerBean.link, bannnerBean.title)
        }
    }

    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, NewsActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            // The activity is launched through AppManager with an empty extras bundle.
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
