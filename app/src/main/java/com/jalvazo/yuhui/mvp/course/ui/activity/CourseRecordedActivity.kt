/*
 * Lists recorded courses in a list that can refresh and load more, and lets a user open or buy
 * one. The presenter is created with a fresh model and this view, and then a refresh is started.
 * Tapping a row checks login first. A bought course opens its course menu; an unbought one shows a
 * pay dialog, and the chosen option calls the presenter's Ali or Wx buy method. When the presenter
 * reports success through paySucc, a confirmation dialog closes the pay dialog and refreshes the
 * list so the new buy status can show.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.course.CourseRecordedBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.course.contract.CourseRecordedContract
import com.jalvazo.yuhui.mvp.course.model.CourseRecordedModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseRecordedPresenter
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.CourseRecordedAdapter
import com.jalvazo.yuhui.mvp.login.ui.LoginActivity
import com.jalvazo.yuhui.view.MyPayDialogV2
import com.jalvazo.yuhui.view.dialog.YHDialog
import com.jalvazo.yuhui.view.dialog.listenner.IDialog
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_course_recorded.*

import java.util.ArrayList
import com.fdy.common.view.titlebar.widget.CommonTitleBar

/**
 * 课程录播
 */
class CourseRecordedActivity :
    BaseListActivity<CourseRecordedPresenter, CourseRecordedAdapter, CourseRecordedBean>(),
    CourseRecordedContract.View<CourseRecordedBean> {
    companion object {
        fun openActivity(context: Context) {
            AppManager.getAppManager()
                .startActivity(Intent().apply {
                    setClass(context, CourseRecordedActivity::class.java)
                })
        }
    }

    /**
     * A new dialog is stored here on each tap of an unbought course; paySucc dismisses whichever
     * one is stored.
     */
    lateinit var dialog: MyPayDialogV2

    override fun getLayoutResID(): Int = R.layout.activity_course_recorded

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseRecordedPresenter(CourseRecordedModel(), this)
        // This runs only after mPresenter is assigned, so the first load has a presenter to call.
        mRefreshLayout.autoRefresh()
    }

    override fun initAdapter() {
        val list: MutableList<CourseRecordedBean> = ArrayList()
        // The list starts empty; rows are added later as the list loads.
        mAdapter = CourseRecordedAdapter(list)
    }

    override fun initRecyclerViewSetting() {
        super.openRefresh()
        // Both refresh and load-more are turned on here, unlike the course directory list, which
        // only refreshes.
        super.openLoadMore()
    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { adapter, view, i ->
            val data: CourseRecordedBean = mAdapter.data[i]
            if (UserInfoSp.instance.isLogin()) {
                // Only the exact string "1" counts as bought; any other value, including null,
                // leads to the pay dialog.
                if (data.buy_status == "1"){//已购买
                    RecordMenuActivity.openActivity(
                        this,
                        data.id.toString(),
                        data.title.toString(),
                        data.price, data.buy_status
                    )
                }else{//未购买弹窗购买
                    dialog = MyPayDialogV2(this, R.style.pay_dialog)
                    dialog.show()
                    dialog.seMoney("¥" + data.price)
                    dialog.setTitle(data.title.toString())
                    // The index passed to this listener picks the payment path: 0 calls the Ali
                    // buy method, 1 calls the Wx buy method, and any other value does nothing.
                    dialog.setListener { `object`, i ->
                        when (i) {
                            0 -> {
                                mPresenter.apiSWisdomBuyAli(
                                    data.id
                                )
                            }
                            1 -> {
                                mPresenter.apiSWisdomBuyWx(
                                    data.id
                                )
                            }
                        }
                    }
                }
            } else {
                // A user who is not logged in gets a toast and the login screen, whatever the
                // course's buy status is.
                Toast.makeText(this, "请先登录", Toast.LENGTH_SHORT).show()
                LoginActivity.openActivity(this)
            }
        }
        titleBar.setListener { v, action, extra ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
                else -> {
                }
            }
        }
    }

    override fun paySucc() {
        YHDialog.Builder(this, supportFragmentManager)
            .setTag("paySucc")
            .setTitle("课程购买成功")
            .setCancelableOutSide(false)
            .setCancelable(false)
            .setPositiveButton("去学习", object : IDialog.OnClickListener {
                // The pay dialog is closed before the refresh starts, so the reloaded list can
                // pick up the course's new buy status.
                override fun onClick(dialog: IDialog) {
                    this@CourseRecordedActivity.dialog.dismiss()
                    mRefreshLayout.autoRefresh()
                    dialog.dismiss()
                }
            })
            .show()
    }
}
