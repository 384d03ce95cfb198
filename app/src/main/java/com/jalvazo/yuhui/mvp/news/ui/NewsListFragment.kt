/*
 * Shows one paged, refreshable news list for a single type and opens an article when a row is
 * tapped. newInstance stores the type in the fragment arguments. getArgumentsExtras copies it into
 * extras_type, and initPresenter then passes it to NewsListPresenter. Because of this, the
 * arguments must be read before the presenter is created. Loading starts from onLazyInitView
 * through autoRefresh, not from initData.
 */
package com.jalvazo.yuhui.mvp.news.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.news.NewsListBean
import com.jalvazo.yuhui.mvp.news.adapter.NewsListAdapter
import com.jalvazo.yuhui.mvp.news.contract.NewsListContract
import com.jalvazo.yuhui.mvp.news.model.NewsListModel
import com.jalvazo.yuhui.mvp.news.presenter.NewsListPresenter

class NewsListFragment : BaseListFragment<NewsListPresenter, NewsListAdapter, NewsListBean>(), NewsListContract.View<NewsListBean> {
    override fun initAdapter() {
        mAdapter = NewsListAdapter(R.layout.item_news_list, ArrayList())
    }

    /**
     * Stays 0 when the arguments carry no type, matching the type-0 pages NewsActivity creates
     * first.
     */
    private var extras_type = 0
    override fun getArgumentsExtras(extras: Bundle) {
        extras_type = extras.getInt(EXTRAS_TYPE)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The refresh is triggered here, so each page fetches its first data in this callback.
        mRefreshLayout.autoRefresh()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = NewsListPresenter(NewsListModel(), this, extras_type)

    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            NewsDetailActivity.openActivity(mActivity, mAdapter.data[position].id)
        }
    }

    override fun initRecyclerViewSetting() {
        // Enables pull-to-refresh and paging for this list.
        openRefresh()
        openLoadMore()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_news_list
    }

    companion object {
        const val EXTRAS_TYPE = "extras_type"
        fun newInstance(type: Int): NewsListFragment {
            val fragment = NewsListFragment()
            val bundle = Bundle()
            bundle.putInt(EXTRAS_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }
}
