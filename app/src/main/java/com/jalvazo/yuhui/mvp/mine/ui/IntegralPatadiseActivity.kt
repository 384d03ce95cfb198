/*
 * Shows the points area: the user's current point balance, a two-column grid of point products
 * that pages in more items on load-more, and a task list that can be expanded or collapsed. The
 * presenter, created in initPresenter, loads the data and returns it through the View callbacks.
 * showTask and showTaskLong each keep their own copy of a task list, and the expand toggle
 * switches the adapter between those copies. Claiming a task goes to the presenter; the completion
 * callback posts an EventBus event and fetches the tasks again at the current expansion state.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.BaseListV2Data
import com.jalvazo.yuhui.bean.mine.IntegtalPrdBean
import com.jalvazo.yuhui.bean.mine.IntegtalTaskBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.mvp.home.ui.WebSimpleActivity
import com.jalvazo.yuhui.mvp.mine.adapter.IntegralPrdAdapter
import com.jalvazo.yuhui.mvp.mine.adapter.IntegralTaskAdapter
import com.jalvazo.yuhui.mvp.mine.contract.IntegralParadiseContract
import com.jalvazo.yuhui.mvp.mine.model.IntegralParadiseModel
import com.jalvazo.yuhui.mvp.mine.presenter.IntegralParadisePresenter
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.SpanUtils
import com.ckr.decoration.DividerGridItemDecoration
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent

import kotlinx.android.synthetic.main.activity_integral_paradise.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class IntegralPatadiseActivity : BaseStatusActivity<IntegralParadisePresenter>(),
    IntegralParadiseContract.View {

    companion object {
        /**
         * Starts this screen through AppManager with an empty extras Bundle, so getBundleExtras
         * has nothing to read.
         */
        fun openActivity(context: Context) = AppManager.getAppManager().startActivity(Intent().apply {
            setClass(context, IntegralPatadiseActivity::class.java)
            putExtras(Bundle())
        })
    }

    private lateinit var integralPrdAdapter: IntegralPrdAdapter
    private lateinit var integralTaskAdapter: IntegralTaskAdapter
    /**
     * True while the long task list is shown; it is also passed to getTask after a claim so the
     * refetch matches the visible mode.
     */
    private var isExplaned = false
    /**
     * Backing copies for the collapsed (taskList) and expanded (taskListLong) task views. They are
     * lateinit and created in initData, so they must exist before showTask, showTaskLong or the
     * toggle touch them.
     */
    private lateinit var taskList: MutableList<IntegtalTaskBean>
    private lateinit var taskListLong: MutableList<IntegtalTaskBean>

    override fun _initView() {
        //礼券列表
        integralPrdAdapter =
            IntegralPrdAdapter(R.layout.item_integral_paradise_prd, mutableListOf())
        //任务列表
        integralTaskAdapter =
            IntegralTaskAdapter(R.layout.item_integral_paradise_task, mutableListOf())
        recyclerViewPrd.setHasFixedSize(true)
        // Two-column vertical grid for the products.
        recyclerViewPrd.layoutManager =
            GridLayoutManager(this, 2).apply { orientation = LinearLayoutManager.VERTICAL }
        // The spacing between cells comes from the divider drawable. The outer edges are redrawn
        // in white: 20dp at the top and bottom, 15dp at the left and right.
        val builder =
            DividerGridItemDecoration.Builder(this, DividerItemDecoration.VERTICAL, 2)
                .setDivider(R.drawable.bg_divider_10_3_white).removeHeaderDivider(false)
                .removeFooterDivider(false).removeLeftDivider(false).removeRightDivider(false)
                .redrawHeaderDivider().redrawHeaderDividerHeight(ConvertUtils.dp2px(20F))
                .redrawHeaderDividerDrawable(R.drawable.bg_divider_white).redrawFooterDivider()
                .redrawFooterDividerHeight(ConvertUtils.dp2px(20F))
                .redrawFooterDividerDrawable(R.drawable.bg_divider_white).redrawLeftDivider()
                .redrawLeftDividerWidth(ConvertUtils.dp2px(15F))
                .redrawLeftDividerDrawable(R.drawable.bg_divider_white).redrawRightDivider()
                .redrawRightDividerWidth(ConvertUtils.dp2px(15F))
                .redrawRightDividerDrawable(R.drawable.bg_divider_white)
        recyclerViewPrd.addItemDecoration(builder.build())
        recyclerViewPrd.adapter = integralPrdAdapter

        //任务列表
        recyclerViewTask.setHasFixedSize(true)
        GridLayoutManager(this, 1).apply { orientation = LinearLayoutManager.VERTICAL }
        recyclerViewTask.layoutManager = LinearLayoutManager(this)
        recyclerViewTask.adapter = integralTaskAdapter

    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun getLayoutResID(): Int = R.layout.activity_integral_paradise

    override fun initData(savedInstanceState: Bundle?) {
        taskList = mutableListOf()
        taskListLong = mutableListOf()

        // Builds a two-colour line: the grey label, then the stored integral value in orange. It
        // is set only here, so it keeps the value read at startup.
        SpanUtils.with(tv_current_integral).append("当前积分：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(UserInfoSp.instance.integral)
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter =
            IntegralParadisePresenter(IntegralParadiseModel(), this)
    }

    override fun initListener() {
        viewLook.onClick {
            // Toggles between the collapsed and expanded task lists, updating the label and arrow
            // icon to match. Each branch hands the adapter the matching stored list rather than
            // fetching again.
            if (isExplaned) {
                isExplaned = false
                viewLook.findViewById<TextView>(R.id.tv_title).text = "展开更多"
                iv_arrow.setImageResource(R.drawable.ic_arrow_arange_down)
                integralTaskAdapter.setNewData(taskList)
            } else {
                isExplaned = true
                viewLook.findViewById<TextView>(R.id.tv_title).text = "点击收起"
                integralTaskAdapter.setNewData(taskListLong)
                iv_arrow.setImageResource(R.drawable.ic_arrow_up_orange_little)

            }

        }

        tv_get_integral.onClick {
            WebSimpleActivity.openActivity(
                this@IntegralPatadiseActivity,
                "https://api.sample.example/wap/about/width_integral/",
                "如何获得积分"
            )
        }

        titleBar.setListener { v, action, extra ->
            when (action) {
                // 左侧按钮
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
                // 右侧文字
                CommonTitleBar.ACTION_RIGHT_TEXT -> {
                    ConvertNotesActivity.openActivity(this)
                }

            }
        }

        // The size check keeps a click on an empty adapter from indexing into it. The detail
        // screen receives the product id and its point cost.
        integralPrdAdapter.setOnItemClickListener { _, _, position ->
            if (integralPrdAdapter.data.size > 0) {
                IntegralPrdDetailActivity.openActivity(
                    this,
                    integralPrdAdapter.data[position].id,
                    integralPrdAdapter.data[position].integral
                )
            }
        }

        integralTaskAdapter.setOnItemChildClickListener { _, view, position ->
            if (integralTaskAdapter.data.size > 0) {
                when (view.id) {
                    // Only the receive button inside a task row sends a claim request, using that
                    // row's id.
                    R.id.tv_receive_integral -> mPresenter.setTask(integralTaskAdapter.data[position].id)
                }
            }
        }

        refreshLayout.setEnableLoadMore(true)
        // Each load-more asks the presenter for the next page. The results come back through
        // showLoadMoreData and finishLoadMore.
        refreshLayout.setOnLoadMoreListener {
            mPresenter.getPrdMore()
        }
    }


    override fun showIntegral(integtalParadiseBean: BaseListV2Data<Any>) {

    }


    override fun showTask(integtalTaskBean: MutableList<IntegtalTaskBean>?, isSetData: Boolean) {
        // Clearing the list first means a null result leaves taskList empty. When isSetData is
        // true, the adapter gets the passed list itself, not the taskList copy. For example,
        // showTask(null, true) leaves taskList empty and calls setNewData(null).
        taskList.clear()
        integtalTaskBean?.let {
            taskList.addAll(it)
        }
        if (isSetData) {
            integralTaskAdapter.setNewData(integtalTaskBean)
        }
    }

    override fun showTaskLong(integtalTaskBean: MutableList<IntegtalTaskBean>?, isSetData: Boolean) {
        // Same as showTask, but fills the expanded-mode copy used when isExplaned is true.
        taskListLong.clear()
        integtalTaskBean?.let {
            taskListLong.addAll(it)
        }
        if (isSetData) {
            integralTaskAdapter.setNewData(integtalTaskBean)
        }
    }

    override fun showPrd(integtalPrdBean: MutableList<IntegtalPrdBean>?) {
        // Replaces the whole product grid. Load-more pages are added through showLoadMoreData
        // instead.
        integralPrdAdapter.setNewData(integtalPrdBean)
    }

    override fun finishLoadMore(success: Boolean, noMoreData: Boolean) {
        // Ends the load-more animation after 300 ms. noMoreData tells the layout whether further
        // loading is still possible.
        refreshLayout.finishLoadMore(300, success, noMoreData)
    }

    override fun showLoadMoreData(list: MutableList<IntegtalPrdBean>) {
        // Appends the page to the existing products rather than replacing them.
        integralPrdAdapter.addData(list)
    }

    override fun set_taskSucc() {//积分任务领取完成的回调
        //发送积分任务完成事件
        EventBus.getDefault().post(BaseEvent<Any>(EventCode.JIFEN_TASK_OVER))
        //刷新任务列表
        mPresenter.getTask(isExplaned)
    }

}
