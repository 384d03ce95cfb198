/*
 * Shows the online evaluation list and lets the user resume an unfinished test in an H5 page.
 * MyTestListPresenter, built with 1 as its third argument, fills MyTestOnlineAdapter with
 * MyTestBean rows after onLazyInitView auto-refreshes. Two things open H5TestActivity: a tap on a
 * row's tv_over_test child, or a presenter call to nextTest. In both cases the screen gets the
 * titles 继续测试 and 等级测试 and a result_id query parameter.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.mine.MyTestBean
import com.jalvazo.yuhui.bean.mine.NextTextResultBean
import com.jalvazo.yuhui.constans.ComParamContact
import com.jalvazo.yuhui.mvp.grade.ui.activity.H5TestActivity
import com.jalvazo.yuhui.mvp.mine.adapter.MyTestOnlineAdapter
import com.jalvazo.yuhui.mvp.mine.contract.MyTestListContract
import com.jalvazo.yuhui.mvp.mine.model.MyTestListModel
import com.jalvazo.yuhui.mvp.mine.presenter.MyTestListPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import java.util.ArrayList

class MyTestOnlineFragment : BaseListFragment<MyTestListPresenter, MyTestOnlineAdapter, MyTestBean>(), MyTestListContract.View<MyTestBean> {

    override fun initAdapter() {
        val list = ArrayList<MyTestBean>()
        mAdapter = MyTestOnlineAdapter(R.layout.item_my_test_online, list)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = MyTestListPresenter(
                MyTestListModel(),
                this,
                1
        )
    }

    override fun initListener() {
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
        }
        // Child clicks are told apart by view id, so only tv_over_test launches anything, and
        // clicks on other child ids fall through with no effect.
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (mAdapter.data.size > 0) {
                val myTestBean = (mAdapter.data[i] as MyTestBean)
                val resultId = myTestBean.result_id
                val pagerId = myTestBean.pager_id
                if (view.id == R.id.tv_over_test) {
                    // The URL is BASE_URL_V2_TEST followed by ?result_id= and the row's result_id.
                    // For example, a result_id of 15 gives BASE_URL_V2_TEST?result_id=15. The same
                    // id is also passed separately as the fourth argument.
                    H5TestActivity.openActivity(activity, ComParamContact.AppUrl.BASE_URL_V2_TEST + "?result_id=" + resultId, "继续测试", resultId, "等级测试", "")
                }
            }
        }
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun getArgumentsExtras(extras: Bundle) {}

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        mRefreshLayout.autoRefresh()
    }

    companion object {
        fun newInstance(): MyTestOnlineFragment {
            val fragment =
                MyTestOnlineFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_my_test
    }

    override fun nextTest(result_id: Int?, nextTextResultBean: NextTextResultBean) {
        // A null result_id opens nothing. Otherwise, a fixed continue page is opened with that id
        // appended, unlike the child click, which builds its URL on BASE_URL_V2_TEST.
        if (result_id != null) {
            H5TestActivity.openActivity(
                activity,
                "https://app.example/level_test_h5/continue_index.html?result_id=${result_id}",
                "继续测试",
                result_id,
                "等级测试",
                ""
            )
        }
    }

}
