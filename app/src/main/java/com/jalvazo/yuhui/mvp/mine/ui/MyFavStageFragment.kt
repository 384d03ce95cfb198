/*
 * Lists FavStage items with pull-to-refresh. A MyFavHdPresenter fetches them over
 * MyFavTeacherModel, and MyFavStageItemApplyAdapter displays them. Tapping a row opens
 * StageDetailActivity with that row's status and id. In MyFavActivity's pager, this fragment is
 * the last tab.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.mine.FavStage
import com.jalvazo.yuhui.mvp.mine.adapter.MyFavStageItemApplyAdapter
import com.jalvazo.yuhui.mvp.mine.contract.MyFavContract
import com.jalvazo.yuhui.mvp.mine.model.MyFavTeacherModel
import com.jalvazo.yuhui.mvp.mine.presenter.MyFavHdPresenter
import com.jalvazo.yuhui.mvp.stage.ui.activity.StageDetailActivity

class MyFavStageFragment :
    BaseListFragment<MyFavHdPresenter, MyFavStageItemApplyAdapter, FavStage>(),
    MyFavContract.View<FavStage> {

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter is created only when none exists, so a repeated initPresenter call reuses
        // it. Every call still starts a load with the first flag set to true.
        if (null == mPresenter) {
            mPresenter = MyFavHdPresenter(MyFavTeacherModel(), this)
        }
        mPresenter.superLoadData(true, false)
    }

    override fun initAdapter() {
        mAdapter = MyFavStageItemApplyAdapter(ArrayList())
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.data.size > 0) {
                StageDetailActivity.openActivity(
                    mActivity,
                    mAdapter.data[position].status,
                    mAdapter.data[position].id
                )
            }
        }
    }

    override fun getArgumentsExtras(extras: Bundle?) {

    }

    override fun getLayoutResID(): Int = R.layout.fragment_stage

    companion object {
        fun newInstance(): MyFavStageFragment {
            val fragment = MyFavStageFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }
}
