/*
 * Lists all teachers in a list with pull-to-refresh and paging. initPresenter creates
 * TeacherV2Presenter and calls autoRefresh, which starts the first load; initRecyclerViewSetting
 * enables refresh and load-more. Tapping a row opens TeacherDetailV2Activity with that row's id,
 * and the title bar's left button closes the screen. openActivity starts the screen through
 * AppManager.
 */
package com.jalvazo.yuhui.mvp.teacher.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.teacher.TeacherBean
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherV2Contract
import com.jalvazo.yuhui.mvp.teacher.model.TeacherV2Model
import com.jalvazo.yuhui.mvp.teacher.presenter.TeacherV2Presenter
import com.jalvazo.yuhui.mvp.teacher.ui.adapter.TeacherV2Adapter
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

/**
 * Description:全部讲师页面
 */
class TeacherV2Activity : BaseListActivity<TeacherV2Presenter, TeacherV2Adapter, TeacherBean>(), TeacherV2Contract.View<TeacherBean> {
    override fun getLayoutResID(): Int {
        return R.layout.activity_teacher_v2
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = TeacherV2Presenter(TeacherV2Model(), this)
        // mPresenter is assigned before autoRefresh, so the refresh this starts already has a
        // presenter to work with.
        mRefreshLayout.autoRefresh()
    }

    override fun initListener() {
        // i is used directly as an index into mAdapter.data to look up the teacher id.
        mAdapter.setOnItemClickListener { _, _, i ->
            TeacherDetailV2Activity.openActivity(this, mAdapter.data[i].id)
        }
        findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                // Only the left-button action is handled; every other title-bar action is ignored.
                finish()
            }
        }
    }

    override fun initAdapter() {
        mAdapter = TeacherV2Adapter(R.layout.item_teacher_v2, arrayListOf())
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        openLoadMore()
    }

    companion object {
        /**
         * context is only used to build the intent; the start itself goes through AppManager. The
         * bundle is empty because getBundleExtras reads nothing.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, TeacherV2Activity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
