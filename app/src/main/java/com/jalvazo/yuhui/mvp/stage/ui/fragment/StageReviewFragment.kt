/*
 * Shows stage items as a refreshable two-column grid, backed by a StagePresenter over
 * StageApplyModel with its status fixed at 2. initPresenter builds the presenter and starts the
 * first load as soon as it runs. Tapping an item opens StageDetailActivity for that item's id.
 * Nothing is read from the fragment arguments.
 */
package com.jalvazo.yuhui.mvp.stage.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.mvp.stage.adapter.StageItemReviewAdapter
import com.jalvazo.yuhui.mvp.stage.contract.StageContract
import com.jalvazo.yuhui.mvp.stage.model.StageApplyModel
import com.jalvazo.yuhui.mvp.stage.presenter.StagePresenter
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageDetailActivity

class StageReviewFragment : BaseListFragment<StagePresenter, StageItemReviewAdapter, StageBean>(), StageContract.View<StageBean> {

    override fun getArgumentsExtras(extras: Bundle?) {
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_stage_review
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun initAdapter() {
        val list = ArrayList<StageBean>()
        mAdapter = StageItemReviewAdapter(list)
    }
    override fun initRecyclerViewSetting() {
        setSpanCount(2)
        // Lays the list out as a two-column grid.
        setListType(1, true)
        openRefresh()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // An existing presenter is reused, so a repeated initPresenter call only sets the status
        // again and starts a fresh load.
        if (null == mPresenter)
            mPresenter = StagePresenter(StageApplyModel(), this)
        // The status is fixed at 2, and the first load starts immediately here rather than lazily.
        mPresenter.status = 2
        mPresenter.superLoadData(true, false)
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, i ->
            if (mAdapter.data.size > 0) {
                // The same value 2 as the presenter's status is passed along with the tapped
                // item's id.
                StageDetailActivity.openActivity(mActivity, 2, mAdapter.data[i].id)
            }
        }
    }

    companion object {
        fun newInstance(): StageReviewFragment {
            val fragment = StageReviewFragment()
            // The empty arguments keep getArgumentsExtras valid, and nothing is read from them.
            fragment.arguments = Bundle()
            return fragment
        }
    }
}
