/*
 * Shows a list of StageBean rows for one status. newInstance stores status in the arguments,
 * getArgumentsExtras reads it, and initPresenter copies it onto StagePresenter. The first load
 * runs from onLazyInitView, so data is fetched only when the fragment is first shown. Tapping a
 * row opens StageDetailActivity with that row's id.
 */
package com.jalvazo.yuhui.mvp.stage.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.stage.StageBean
import com.jalvazo.yuhui.mvp.stage.adapter.StageItemApplyAdapter
import com.jalvazo.yuhui.mvp.stage.contract.StageContract
import com.jalvazo.yuhui.mvp.stage.model.StageApplyModel
import com.jalvazo.yuhui.mvp.stage.presenter.StagePresenter
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageDetailActivity

class StageFragment : BaseListFragment<StagePresenter, StageItemApplyAdapter, StageBean>(),
    StageContract.View<StageBean> {

    /**
     * Defaults to 1, the same value the no-argument newInstance stores.
     */
    var status: Int = 1

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        status = extras?.getInt("status", 1)!!
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_stage
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        //刷新数据
        mPresenter.superLoadData(true, false)
    }

    override fun initAdapter() {
        // The adapter starts with an empty list, and loaded pages fill it.
        val list = ArrayList<StageBean>()
        mAdapter = StageItemApplyAdapter(list)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // A presenter that already exists is kept, but status is copied onto it on every call, so
        // it always reflects the latest argument.
        if (null == mPresenter)
            mPresenter = StagePresenter(StageApplyModel(), this)
        mPresenter.status = status
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, i ->
            if (mAdapter.data.size > 0) {
                StageDetailActivity.openActivity(mActivity, 1, mAdapter.data[i].id)
            }
        }
    }

    companion object {
        fun newInstance(status: Int): StageFragment {
            val fragment = StageFragment()
            val bundle = Bundle()
            bundle.putInt("status", status)
            fragment.arguments = bundle
            return fragment
        }

        /**
         * Same as newInstance(1).
         */
        fun newInstance(): StageFragment {
            val fragment = StageFragment()
            val bundle = Bundle()
            bundle.putInt("status", 1)
            fragment.arguments = bundle
            return fragment
        }
    }
}
