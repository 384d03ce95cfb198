/*
 * Shows an AI recording result page in a web view, with a progress bar while the page loads.
 * openActivity puts url and the fixed title "AI录播-录音" into the extras. This class reads no extras
 * itself; it passes url to initWebView with no JavaScript helper. The presenter is created in
 * initPresenter, but this class makes no calls on it.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.mvp.grade.contract.RecordResultContract
import com.jalvazo.yuhui.mvp.grade.model.RecordResultModel
import com.jalvazo.yuhui.mvp.grade.presenter.RecordResultPresenter
import com.fdy.common.base.app.AppManager
import kotlinx.android.synthetic.main.activity_record_result.*
import org.jetbrains.anko.sdk27.coroutines.onClick

class RecordResultActivity : BaseWebActivity<RecordResultPresenter>(), RecordResultContract.View {


    override fun getLayoutResID(): Int {
        return R.layout.activity_record_result
    }


    override fun initData(savedInstanceState: Bundle?) {
        // The null second argument means no JSHelper is attached, unlike H5TestActivity, so the
        // page gets no native bridge from this class.
        initWebView(url, null, object : BaseWebActivity.onWebProgressListener {
            override fun onProgressStart(newProgress: Int) {
                pb.visibility = View.VISIBLE
                pb.progress = newProgress
            }

            override fun onProgressComplete() {
                isFirstSuccLoad = true
                pb.visibility = View.GONE
            }

        })

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = RecordResultPresenter(RecordResultModel(), this)

    }


    override fun initListener() {
        barBack.onClick {
            finish()
        }
        // The bar shows "AI录播" even though openActivity passes the longer title "AI录播-录音" in the
        // extras.
        stageBarTitle.text="AI录播"

    }


    private var isFirstSuccLoad = false


    companion object {
        /**
         * A null context leaves the intent without a target class. A null url is stored as it is.
         */
        fun openActivity(context: Context?, url: String?) {
            val intent = Intent()
            context?.let {
                intent.setClass(context, RecordResultActivity::class.java)
            }
            val bundle = Bundle()
            bundle.putString("url", url)
            bundle.putString("title", "AI录播-录音")
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
