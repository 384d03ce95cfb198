/*
 * Lists the encyclopedia entries of one category in a two-column grid, loaded through
 * BaikeListPresenter. newInstance stores the category type in the arguments, getArgumentsExtras
 * reads it into baike_type, and initPresenter passes it on, so the arguments must be read before
 * the presenter is built. The first refresh starts in onLazyInitView. Tapping an item opens
 * BaikeDetailActivity with that item's id.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.os.Bundle

import androidx.recyclerview.widget.RecyclerView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseListFragment
import com.jalvazo.yuhui.bean.mine.BaikeListBean
import com.jalvazo.yuhui.mvp.mine.adapter.BaikeListAdapter
import com.jalvazo.yuhui.mvp.mine.contract.BaikeListContract
import com.jalvazo.yuhui.mvp.mine.model.BaikeListModel
import com.jalvazo.yuhui.mvp.mine.presenter.BaikeListPresenter
import com.blankj.utilcode.util.ConvertUtils
import com.ckr.decoration.DividerGridItemDecoration

class BaikeListFragment : BaseListFragment<BaikeListPresenter, BaikeListAdapter, BaikeListBean>(),
    BaikeListContract.View<BaikeListBean> {

    /**
     * Category type. It is 0 when no type was stored, which is the same value BaikeActivity uses
     * for its leading tab.
     */
    private  var   baike_type: Int =0

    override fun getArgumentsExtras(extras: Bundle) {
        baike_type = extras.getInt(BAIKE_TYPE)
    }

    override fun onLazyInitView(savedInstanceState: Bundle?) {
        super.onLazyInitView(savedInstanceState)
        // The first load is triggered from the lazy init callback rather than from initData, which
        // stays empty.
        mRefreshLayout.autoRefresh()
    }

    override fun initAdapter() {
        mAdapter = BaikeListAdapter(R.layout.item_baike_paradise,   ArrayList())
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_baike_list
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = BaikeListPresenter(BaikeListModel(), this ,baike_type)
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        // position indexes the adapter's current data, so the id belongs to the tapped row.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            BaikeDetailActivity.openActivity(mActivity ,  mAdapter.data[position].id)
        }
    }

    override fun initRecyclerViewSetting() {
        setListType(1, true)

        // Every edge, header and footer included, gets a 15dp white divider, so items are framed
        // on all sides and spaced in both directions.
        val builder: DividerGridItemDecoration.Builder =
            DividerGridItemDecoration.Builder(context, 1, 2)
        builder.setDivider(R.drawable.bg_divider_white)
            .removeHeaderDivider(false)
            .removeFooterDivider(false)
            .removeLeftDivider(false)
            .removeRightDivider(false)
            .redrawHeaderDivider()
            .redrawHeaderDividerHeight(ConvertUtils.dp2px(15f))
            .redrawHeaderDividerDrawable(R.drawable.bg_divider_white)
            .redrawFooterDivider()
            .redrawFooterDividerHeight(ConvertUtils.dp2px(15f))
            .redrawFooterDividerDrawable(R.drawable.bg_divider_white)
            .redrawLeftDivider()
            .redrawLeftDividerWidth(ConvertUtils.dp2px(15f))
            .redrawLeftDividerDrawable(R.drawable.bg_divider_white)
            .redrawRightDivider()
            .redrawRightDividerWidth(ConvertUtils.dp2px(15f))
            .redrawRightDividerDrawable(R.drawable.bg_divider_white)
        // requireView needs the fragment's view to exist already, so this setup must run after the
        // view is created.
        requireView().findViewById<RecyclerView>(R.id.recyclerView)
            .addItemDecoration(builder.build())
        setSpanCount(2)
        openRefresh()
    }
    companion object {
        const val  BAIKE_TYPE = "baike_type"
        fun newInstance(extras_type: Int?): BaikeListFragment {
            val fragment = BaikeListFragment ()
            val booble = Bundle()
            // A null type writes nothing, so getInt later yields 0.
            extras_type?.let {
                booble.putInt(BAIKE_TYPE,   it)
            }
            fragment.arguments = booble
            return fragment
        }
    }
}
