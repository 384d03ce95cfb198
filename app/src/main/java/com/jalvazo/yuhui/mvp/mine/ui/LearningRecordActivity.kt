/*
 * Lists the user's learning records in a paged, pull-to-refresh list and opens a record's web
 * result page when a row is tapped. The list handling comes from BaseListActivity. This class
 * supplies the presenter with its model, an empty adapter, the title and the item-click handler.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.course.LearningRecordBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.grade.ui.activity.RecordResultActivity
import com.jalvazo.yuhui.mvp.mine.adapter.LearningRecordAdapter
import com.jalvazo.yuhui.mvp.mine.contract.LearningRecordContract
import com.jalvazo.yuhui.mvp.mine.model.LearningRecordModel
import com.jalvazo.yuhui.mvp.mine.presenter.LearningRecordPresenter
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_learning_record.*
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class LearningRecordActivity :
    BaseListActivity<LearningRecordPresenter, LearningRecordAdapter, LearningRecordBean>(),
    LearningRecordContract.View<LearningRecordBean> {


    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, LearningRecordActivity::class.java)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLayoutResID(): Int = R.layout.activity_learning_record
    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter must exist before autoRefresh, which starts the first load.
        mPresenter = LearningRecordPresenter(LearningRecordModel(), this)
        mRefreshLayout.autoRefresh()
    }

    override fun initListener() {

        titleBar.centerTextView.text = "学习记录"
        titleBar.setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        mAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position]  as LearningRecordBean
            // Parameters are appended with "&", so h5_link is expected to already carry a query
            // string. For example, "…/r?id=5" with a logged-in token T gives
            // "…/r?id=5&token=T&app=true&app_type=android". When logged out, the token part is
            // left out.
            val url = StringBuilder().apply {
                append(bean.h5_link)
                if (UserInfoSp.instance.isLogin)
                    append("&token=${UserInfoSp.instance.token}")
                append("&app=true&app_type=android")
            }


            RecordResultActivity.openActivity(this@LearningRecordActivity,url.toString())


        }

    }

    override fun initAdapter() {
        val dataList = ArrayList<LearningRecordBean>()
        // The adapter starts with no rows; nothing is listed until a load fills it.
        mAdapter = LearningRecordAdapter(dataList)
    }

    override fun initRecyclerViewSetting() {
        // Turns on both pull-to-refresh and paging for this list.
        openRefresh()
        openLoadMore()
    }
}
