/*
 * Shows a pageable list of QuestionBean entries and opens a text screen for the one tapped. It is
 * a BaseListActivity whose QuestionPresenter, working over QuestionModel, supplies rows to
 * QuestionAdapter through the QuestionContract view. initAdapter starts it with an empty list, and
 * initRecyclerViewSetting enables both refresh and load-more. The title bar's left button finishes
 * the activity.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.common.QuestionBean
import com.jalvazo.yuhui.mvp.home.ui.TextContentActivity
import com.jalvazo.yuhui.mvp.mine.adapter.QuestionAdapter
import com.jalvazo.yuhui.mvp.mine.contract.QuestionContract
import com.jalvazo.yuhui.mvp.mine.model.QuestionModel
import com.jalvazo.yuhui.mvp.mine.presenter.QuestionPresenter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import kotlinx.android.synthetic.main.activity_question.*
import java.util.ArrayList

/**
 *Decription: 问题列表
 */
class QuestionActivity : BaseListActivity<QuestionPresenter, QuestionAdapter, QuestionBean>(), QuestionContract.View<QuestionBean> {

    override fun getBundleExtras(extras: Bundle?) {}
    override fun getLayoutResID(): Int {
        return R.layout.activity_question
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = QuestionPresenter(
                QuestionModel(),
                this
        )
    }


    override fun initListener() {
        // The row's title and content are passed straight to TextContentActivity; the size check
        // only skips the lookup when the list is empty.
        mAdapter.onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, i ->
            if (mAdapter.data.size > 0) {
                val teacherIns = (mAdapter.data[i] as QuestionBean)
                TextContentActivity.openActivity(
                    this@QuestionActivity,
                    teacherIns.title,
                    teacherIns.content
                )
            }
        }
        titleBar.setListener(CommonTitleBar.OnTitleBarListener { v, action, extra ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        })
    }

    override fun initAdapter() {
        val list = ArrayList<QuestionBean>()
        mAdapter = QuestionAdapter(R.layout.item_question, list)
    }

    override fun initRecyclerViewSetting() {
        // Unlike the teacher and evaluation fragments, this list also opens load-more, so rows can
        // arrive in pages beyond the first.
        openRefresh()
        openLoadMore()
    }

    override fun initData(savedInstanceState: Bundle?) {}

    companion object {
        /**
         * Starts through AppManager with an empty extras Bundle, so getBundleExtras has nothing to
         * read.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, QuestionActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
