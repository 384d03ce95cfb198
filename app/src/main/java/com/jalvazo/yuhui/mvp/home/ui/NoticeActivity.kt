/*
 * Notice list screen built on BaseListActivity. initAdapter gives it a NoticeAdapter over an empty
 * list, initRecyclerViewSetting turns on refresh, and NoticePresenter fills the rows. When the
 * presenter reports a successful delete through showDelSucc, the list is loaded again. The title
 * bar's left button closes the screen.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.home.NoticeBean
import com.jalvazo.yuhui.mvp.home.adapter.NoticeAdapter
import com.jalvazo.yuhui.mvp.home.contract.NoticeContract
import com.jalvazo.yuhui.mvp.home.model.NoticeModel
import com.jalvazo.yuhui.mvp.home.presenter.NoticePresenter
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class NoticeActivity :
    BaseListActivity<NoticePresenter, NoticeAdapter, NoticeBean>(),
    NoticeContract.View<NoticeBean> {
    companion object {
        /**
         * The activity is started through AppManager rather than through the given context, with
         * an empty extras Bundle that getBundleExtras ignores.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, NoticeActivity::class.java)
            //传值
            val mbundle = Bundle()
            intent.putExtras(mbundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_notice
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun showDelSucc() {
        // After a delete succeeds the list is reloaded, so the removed notice disappears from the
        // rows.
        mPresenter.superLoadData(false, false)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = NoticePresenter(NoticeModel(), this)
    }

    override fun initListener() {
        // Tapping a notice row does nothing.
        mAdapter.setOnItemClickListener { _, _, _ ->
        }
        findViewById<CommonTitleBar>(R.id.titleBar).setListener(object :
            CommonTitleBar.OnTitleBarListener {
            override fun onClicked(
                v: View, action: Int,
                extra: String
            ) {
                // Only the left title-bar button is handled, and other actions are ignored.
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
    }

    override fun initAdapter() {
        mAdapter = NoticeAdapter(R.layout.item_notice, ArrayList())
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }
}
