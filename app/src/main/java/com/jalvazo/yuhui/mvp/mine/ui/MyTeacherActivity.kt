/*
 * Lists the user's teachers with pull-to-refresh, paging and a keyword search, backed by
 * MyTeacherPresenter over MyTeacherModel. The search button stores the typed text in the presenter
 * and reloads, so later reloads keep using that keyword. While a logged-in user has the screen
 * resumed, a chat message listener is registered with the EMClient chat manager. It reloads the
 * list on received, command and recalled messages, and onStop unregisters it. Tapping a row opens
 * a chat through ChatUtils.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.mine.MyTeacherBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.mvp.mine.adapter.MyTeacherAdapter
import com.jalvazo.yuhui.mvp.mine.contract.MyTeacherContract
import com.jalvazo.yuhui.mvp.mine.model.MyTeacherModel
import com.jalvazo.yuhui.mvp.mine.presenter.MyTeacherPresenter
import com.jalvazo.yuhui.util.ChatUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.hyphenate.EMMessageListener
import com.hyphenate.chat.EMClient
import com.hyphenate.chat.EMMessage
import kotlinx.android.synthetic.main.activity_my_teacher.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class MyTeacherActivity : BaseListActivity<MyTeacherPresenter, MyTeacherAdapter, MyTeacherBean>(),
    MyTeacherContract.View<MyTeacherBean> {

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = MyTeacherPresenter(MyTeacherModel(), this)
    }

    override fun initAdapter() {
        mAdapter = MyTeacherAdapter(R.layout.item_search_my_teacher, ArrayList())
    }

    override fun initRecyclerViewSetting() {
        openRefresh()
        // Both refresh and paging are enabled here, unlike the favorites lists, which only enable
        // refresh.
        openLoadMore()
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        mAdapter.setOnItemClickListener { _, _, _ ->
            if (mAdapter.data.size > 0) {
                // ChatUtils.chat receives only this activity; the tapped row's position is not
                // passed.
                ChatUtils.chat(this)
            }
        }

        titleBar.setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }

        tv_search.onClick {
            // The keyword is stored before the load so the request uses it. An empty box stores an
            // empty string.
            mPresenter.setContent(et_search.text.toString())
            mPresenter.superLoadData(false, false)
        }
    }

    override fun onResume() {
        super.onResume()
        // Every resume reloads the list, but the listener is added only for a logged-in user.
        if (UserInfoSp.instance.isLogin()) {
            refreshUIWithMessage()
            //监听新消息以刷新列表
            EMClient.getInstance().chatManager().addMessageListener(messageListener)
        }
    }

    override fun onStop() {
        super.onStop()
        // Removing the listener here pairs with the add in onResume, so no reloads are triggered
        // while the screen is stopped.
        EMClient.getInstance().chatManager().removeMessageListener(messageListener)
    }

    /**
     * Read, delivered and changed events are ignored; only events that add, carry commands or
     * recall messages trigger a reload.
     */
    var messageListener: EMMessageListener = object : EMMessageListener {
        override fun onMessageReceived(messages: List<EMMessage>) {
            refreshUIWithMessage()
        }

        override fun onCmdMessageReceived(messages: List<EMMessage>) {
            refreshUIWithMessage()
        }

        override fun onMessageRead(messages: List<EMMessage>) {}
        override fun onMessageDelivered(message: List<EMMessage>) {}
        override fun onMessageRecalled(messages: List<EMMessage>) {
            refreshUIWithMessage()
        }

        override fun onMessageChanged(message: EMMessage, change: Any) {}
    }

    /**
     * onResume and every message-driven refresh share this one reload call.
     */
    private fun refreshUIWithMessage() {
        mPresenter.superLoadData(false, false)
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun getLayoutResID(): Int = R.layout.activity_my_teacher

    companion object {
        /**
         * Uses the same launch pattern as MyFavActivity: an explicit class, an empty Bundle, and a
         * start through AppManager.
         */
        fun openActivity(context: Context) {
            val localIntent = Intent()
            localIntent.setClass(context, MyTeacherActivity::class.java)
            val localBundle = Bundle()
            localIntent.putExtras(localBundle)
            AppManager.getAppManager().startActivity(localIntent)
        }
    }
}
