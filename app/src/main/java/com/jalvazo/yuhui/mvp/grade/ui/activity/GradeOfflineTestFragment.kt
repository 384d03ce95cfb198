/*
 * Renders an HTML string, passed through the fragment arguments, in a WebView. newInstance stores
 * the string under "data", and getArgumentsExtras reads it back into data. initData then loads it,
 * so data must be read before initData runs.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.fdy.common.mvp.IPresenter

import kotlinx.android.synthetic.main.fragment_grade_offline_test.view.*

class GradeOfflineTestFragment:BaseFragment<IPresenter>(){
    override fun getArgumentsExtras(bundle: Bundle?) {
        // The cast to a non-null String throws if the "data" argument is missing or null.
        data= bundle?.get("data") as String
    }

    override fun getLayoutResID(): Int {
        return R.layout.fragment_grade_offline_test
    }

    override fun initView(savedInstanceState: Bundle?) {

    }
    private lateinit var data: String
    override fun initData(savedInstanceState: Bundle?) {
        // A null base URL with "utf-8" encoding loads the string as HTML that has no page origin.
        view!!.web_view.loadDataWithBaseURL(null, data, "text/html", "utf-8", null)
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
    }
    companion object {
        fun newInstance(extras_data: String): GradeOfflineTestFragment {
            val fragment = GradeOfflineTestFragment()
            val bundle =  Bundle()
            bundle.putString("data", extras_data)
            fragment.arguments = bundle
            return fragment
        }
    }
}
