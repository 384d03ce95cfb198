/*
 * Lists offline grade tests through the shared list base class. The adapter starts empty and is
 * filled by the presenter when a refresh runs. Tapping an item opens that test's detail page,
 * passing its id, its thumb, and whether its status is 2 as the ended flag. A separate entry
 * button opens the rules page, and the title bar's left button closes the list.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.mine.OfflineBean
import com.jalvazo.yuhui.mvp.grade.adapter.GradeTestAdapter
import com.jalvazo.yuhui.mvp.grade.contract.GradeTestContract
import com.jalvazo.yuhui.mvp.grade.model.GradeTestModel
import com.jalvazo.yuhui.mvp.grade.presenter.GradePresenter
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_grade_test.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class GradeTestActivity : BaseListActivity<GradePresenter,GradeTestAdapter, OfflineBean.DataBean>(), GradeTestContract.View<OfflineBean.DataBean> {
    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutResID(): Int = R.layout.activity_grade_test

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initAdapter() {
        val mDatas=ArrayList<OfflineBean.DataBean>()
        mAdapter= GradeTestAdapter(mDatas)
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (mAdapter.data.size>0) {
                val bean: OfflineBean.DataBean = adapter.data[position] as OfflineBean.DataBean
                // Status 2 maps to over=true, which makes the detail page show its ended text and
                // set its next button not clickable.
                GradeOffLineTestActivity.openActivity(mActivity, bean.id,bean.status==2,bean.thumb)
            }
        }
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = GradePresenter(GradeTestModel(),this@GradeTestActivity)
        // The first load starts through the refresh layout, and only after mPresenter has been
        // assigned.
        mRefreshLayout.autoRefresh()
    }

    override fun initListener() {
        gradeEnter.onClick {
            // The rules page is opened with -1 rather than a test id.
            GradeTestRuleActivity.openActivity(mActivity,-1)
        }
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // title bar action 2 closes the page
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
    }

    companion object {
        fun openActivity(context: Context){
            val intent = Intent()
            intent.setClass(context, GradeTestActivity::class.java)
            val bundle = Bundle()
            // The bundle is empty, matching getBundleExtras, which reads nothing.
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
