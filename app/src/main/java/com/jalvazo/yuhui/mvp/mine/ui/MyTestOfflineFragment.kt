/*
 * Shows the offline evaluation list as a BaseListFragment. Its MyTestListPresenter feeds
 * MyTestBean rows into MyTestOfflineAdapter through the MyTestListContract view. No load is
 * requested in initPresenter; the list is filled by the auto-refresh that onLazyInitView triggers
 * on the pull-to-refresh layout.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.jalvazo.yuhui.bean.mine.NextTextResultBean
import com.jalvazo.yuhui.mvp.mine.adapter.MyTestOfflineAdapter
import com.jalvazo.yuhui.mvp.mine.contract.MyTestListContract
import com.jalvazo.yuhui.mvp.mine.model.MyTestListModel
import com.jalvazo.yuhui.mvp.mine.presenter.MyTestListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

/**
 *Decription: 线下测评
 */
class MyTestOfflineFragment : BaseListFragment<MyTestListPresenter, MyTestOfflineAdapter, MyTestBean>(), MyTestListContract.View<MyTestBean> {

    override fun initAdapter() {
        val list = ArrayList<MyTestBean>()
        mAdapter = MyTestOfflineAdapter(R.layout.item_my_test_offline, list)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The third argument is 2 here and 1 in MyTestOnlineFragment, which is the only difference
        // in how the two fragments build the shared presenter and model.
        mPresenter = MyTestListPresenter(
                MyTestListModel(),
                this,
                2
        )
    }

    override fun initListener() {
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
        }
    }

    override fun initRecyclerViewSetting() {
        // Only pull-to-refresh is enabled here; load-more is not opened.
        openRefresh();
    }

    override fun getArgumentsExtras(extras: Bundle) {}

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mRefreshLayout.autoRefresh()
    }

    companion object {
        fun newInstance(): MyTestOfflineFragment{
            val fragment = MyTestOfflineFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Same layout as MyTestOnlineFragment.
     */
    override fun getLayoutResID(): Int {
        return R.layout.fragment_my_test
    }

    override fun nextTest(result_id: Int?, nextTextResultBean: NextTextResultBean) {

    }

}
