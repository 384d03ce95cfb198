/*
 * Collects free-text feedback and sends it with CommonService.create_problem, then shows a toast
 * and closes the screen once the request succeeds. The request is wrapped in a DialogSubscriber
 * tied to this activity and registered through addDispose. The title bar's left button also closes
 * the screen.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.EditText
import com.allen.library.SuperButton
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.blankj.utilcode.util.ToastUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import org.jetbrains.anko.sdk27.coroutines.onClick

class FeedBackActivity : BaseActivity<IPresenter>() {


    override fun getLayoutResID(): Int {
        return R.layout.activity_feedback
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getBundleExtras(extras: Bundle) {

    }

    override fun initListener() {
        findViewById<CommonTitleBar>(R.id.titleBar).setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
        findViewById<SuperButton>(R.id.btn_commit).onClick {
            // Stops empty input with a toast; text made only of spaces is not empty, so it is
            // still sent.
            if (findViewById<EditText>(R.id.et_content).text.isNullOrEmpty()) {
                ToastUtils.showLong("请输入您要反馈的内容")
            } else
                addDispose(CommonService.create_problem(null,findViewById<EditText>(R.id.et_content).text.toString())
                        .subscribeWith(object : DialogSubscriber<Any>(this@FeedBackActivity) {
                            // Runs only on success. The result value is ignored, and finish()
                            // closes the form after the toast.
                            override fun onSuccuss(t: Any) {
                                ToastUtils.showLong("反馈成功")
                                finish()
                            }
                        }))
        }

    }

    companion object {
        /**
         * Launches through AppManager with an empty bundle; the context only sets the target
         * class.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, FeedBackActivity::class.java)
            val bundle = Bundle()
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
