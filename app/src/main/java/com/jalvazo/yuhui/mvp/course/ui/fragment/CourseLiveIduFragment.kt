/*
 * Displays the web page whose address is passed to newInstance under the "url" key. initData hands
 * the inherited url to initWebView and shows the loading layout when progress starts. There is no
 * presenter and no listeners.
 */
package com.jalvazo.yuhui.mvp.course.ui.fragment

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseWebActivity
import com.jalvazo.yuhui.base.fragment.BaseWebFragment
import com.fdy.common.mvp.IPresenter

class CourseLiveIduFragment : BaseWebFragment<IPresenter>() {
    override fun initData(savedInstanceState: Bundle?) {
        initWebView(url, null, object : BaseWebActivity.onWebProgressListener {
            override fun onProgressStart(newProgress: Int) {
                // The loading layout is shown on each progress start, and the completion callback
                // does not change it.
                statusLayoutManager.showLoadingLayout()
            }

            override fun onProgressComplete() {
            }
        })
    }

    override fun getLayoutResID(): Int = R.layout.fragment_course_live_idu

    override fun initListener() {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    companion object {
        fun newInstance(url: String): CourseLiveIduFragment{
            val fragment = CourseLiveIduFragment()
            val bundle = Bundle()
            bundle.putString("url", url)
            fragment.arguments = bundle
            return fragment
        }
    }
}
