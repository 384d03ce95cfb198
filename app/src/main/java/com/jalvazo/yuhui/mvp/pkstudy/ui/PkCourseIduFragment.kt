/*
 * Shows a fixed web page inside the base web fragment, with no presenter and no listeners of its
 * own. Each progress start callback shows the status loading layout, and progress completion does
 * nothing here.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.base.fragment.BaseWebFragment
import com.fdy.common.mvp.IPresenter

class PkCourseIduFragment : BaseWebFragment<IPresenter>() {
    //  初始化 Presenter
    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The URL is stored in the url field before it is passed to initWebView.
        url = "https://www.baidu.com/"

        initWebView(url, null, object: BaseWebActivity.onWebProgressListener {
            override fun onProgressComplete() {
            }
            override fun onProgressStart(newProgress: Int) {
                // Runs on every progress update, so the loading layout is shown again each time
                // progress changes.
                statusLayoutManager.showLoadingLayout()
            }
        })
    }

    override fun getLayoutResID(): Int = R.layout.fragment_pk_course_idu

    override fun initListener() {
    }

    companion object {
        fun newInstance(): PkCourseIduFragment {
            val fragment = PkCourseIduFragment()
            val bundle = Bundle()
            fragment.arguments = bundle
            return fragment
        }
    }

}
