/*
 * Renders rich-text content passed as a fragment argument into the layout's text view. newInstance
 * stores content in the arguments Bundle, getArgumentsExtras reads it back, and initData renders
 * it with RichText bound to the fragment, which onDestroy clears.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.os.Bundle
import android.widget.TextView

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.fdy.common.mvp.IPresenter
import com.zzhoujay.richtext.RichText

class TextContentFragment : BaseFragment<IPresenter>() {

    private var title: String?=null
    private var content: String?=null

    companion object {
        var CONTENT = "content"
        fun newInstance(content:String?): TextContentFragment {
            val fragment = TextContentFragment()
            val bundle = Bundle()
            bundle.putString(CONTENT,content)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun getArgumentsExtras(extras: Bundle) {
        content = extras.getString(CONTENT)
    }


    override fun getLayoutResID(): Int = R.layout.fragment_text_content

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    override fun initData(savedInstanceState: Bundle?) {
        content?.let {
            // view!! requires initData to run after the fragment's view exists; a null view throws
            // a NullPointerException here, while null content skips rendering entirely.
            RichText.from(it).bind(this).into(view!!.findViewById<TextView>(R.id.text))
        }
    }

    override fun initListener() {
    }

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun onDestroy() {
        RichText.clear(this)
        super.onDestroy()
    }
}
