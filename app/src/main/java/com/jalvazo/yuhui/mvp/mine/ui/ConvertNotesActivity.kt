/*
 * Shows a pull-to-refresh list of ConvertNotes records through the base list activity. initAdapter
 * builds an adapter over an empty list, initRecyclerViewSetting adds spaced dividers and calls
 * openRefresh, and initPresenter creates the presenter and starts an automatic refresh that fills
 * the list through the View contract. Clicking the tv_wuliu child view of any row opens a fixed
 * web page in WebSimpleActivity titled 查询物流, and the title bar's left button closes the screen.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.mine.ConvertNotes
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.mine.adapter.ConvertNotesAdapter
import com.jalvazo.yuhui.mvp.mine.contract.ConvertNotesContract
import com.jalvazo.yuhui.mvp.mine.model.ConvertNotesModel
import com.jalvazo.yuhui.mvp.mine.presenter.ConvertNotesPresenter
import com.blankj.utilcode.util.ConvertUtils
import com.ckr.decoration.DividerLinearItemDecoration
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_convert_notes.*

/**
 * 兑换记录
 */
class ConvertNotesActivity: BaseListActivity<ConvertNotesPresenter, ConvertNotesAdapter, ConvertNotes>()
    , ConvertNotesContract.View<ConvertNotes> {

    companion object {
        /**
         * 开启
         */
        fun openActivity(context: Context) {
            // The context only names the package for the explicit intent, while AppManager
            // performs the launch. The bundle is empty, which matches the empty getBundleExtras.
            var intent = Intent()
            intent.setClass(context, ConvertNotesActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter gets this activity as its view. autoRefresh then starts the first load
        // without the user having to pull.
        mPresenter = ConvertNotesPresenter(ConvertNotesModel(), this)
        mRefreshLayout.autoRefresh()
    }

    override fun initListener() {
        // Row taps are accepted but ignored, so only child-view clicks do anything.
        mAdapter.setOnItemClickListener { _, _, _ ->
        }
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (view.id == R.id.tv_wuliu) {
                // Every row opens the same page with the same title, and nothing from the clicked
                // item is passed along.
                WebSimpleActivity.openActivity(this,"https://m.kuaidi100.com/result.jsp","查询物流")

            }
        }
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener{
            override fun onClicked(v: View?, action: Int, extra: String?) {
                when(action){
                    CommonTitleBar.ACTION_LEFT_BUTTON ->{
                        finish()
                    }
                }
            }
        })
    }

    override fun initAdapter() {
        var data = ArrayList<ConvertNotes>()
        // The adapter starts with no rows, and the rows arrive from the presenter after a refresh.
        mAdapter = ConvertNotesAdapter(R.layout.item_convert_notes, data)
    }

    override fun initRecyclerViewSetting() {
        // Header and footer dividers are redrawn 15dp tall after conversion to pixels. The left
        // and right widths use the raw value 40 without dp conversion, and every edge uses the
        // same drawable.
        var itemDecoration = DividerLinearItemDecoration.Builder(this, 1)
            .setDivider(R.drawable.bg_divider_height5dp_white)
            .removeHeaderDivider(false)
            .removeFooterDivider(false)
            .removeLeftDivider(false)
            .removeRightDivider(false)
            .redrawHeaderDivider()
            .redrawHeaderDividerHeight(ConvertUtils.dp2px(15f))
            .redrawHeaderDividerDrawable(R.drawable.bg_divider_height5dp_white)
            .redrawFooterDivider()
            .redrawFooterDividerHeight(ConvertUtils.dp2px(15f))
            .redrawFooterDividerDrawable(R.drawable.bg_divider_height5dp_white)
            .redrawLeftDivider()
            .redrawLeftDividerWidth(40)
            .redrawLeftDividerDrawable(R.drawable.bg_divider_height5dp_white)
            .redrawRightDivider()
            .redrawRightDividerWidth(40)
            .redrawRightDividerDrawable(R.drawable.bg_divider_height5dp_white)
        mRecyclerView.addItemDecoration(itemDecoration.build())
        openRefresh()
    }

    // No extras are read because openActivity sends an empty bundle.
    override fun getBundleExtras(extras: Bundle?) {}

    override fun getLayoutResID(): Int {
        return R.layout.activity_convert_notes
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
