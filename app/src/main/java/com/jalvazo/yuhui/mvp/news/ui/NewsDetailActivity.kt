/*
 * Shows one news article chosen by an integer id. openActivity puts the id into the intent, and
 * getBundleExtras reads it back. NewsDetailPresenter is built with that id, so the extras must be
 * read before initPresenter runs. The presenter's result arrives in showDetailData, which sets the
 * title bar text and renders the article body into the text view with RichText. onDestroy clears
 * the RichText work bound to this activity.
 */
package com.jalvazo.yuhui.mvp.news.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.news.NewsDetailBean
import com.jalvazo.yuhui.mvp.news.contract.NewsDetaiContract
import com.jalvazo.yuhui.mvp.news.model.NewsDetailModel
import com.jalvazo.yuhui.mvp.news.presenter.NewsDetailPresenter
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.zzhoujay.richtext.RichText
import kotlinx.android.synthetic.main.activity_news_detail.*

class NewsDetailActivity : BaseStatusActivity<NewsDetailPresenter>(), NewsDetaiContract.View {
    private var id:Int?=null

    override fun getBundleExtras(extras: Bundle) {
        // Bundle.getInt returns 0 when the key is absent.
        id = extras.getInt("id")
    }

    override fun _initView() {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = NewsDetailPresenter(NewsDetailModel(), this,id)

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_news_detail
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // action 2 closes the page
                when (action) {
                    CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
                }
            }

        })
    }

    override fun showDetailData(data: NewsDetailBean) {
        // If articale is null, the title becomes null and the body source is null.
        titleBar.centerTextView.text = data.articale?.title
        // bind(this) ties the rendering to this activity, and the RichText.clear(this) call in
        // onDestroy releases it.
        RichText.from(data.articale?.content).bind(this).into(text)
    }

    override fun onDestroy() {
        // Cleared before super.onDestroy, while the activity is still the bound key.
        RichText.clear(this)
        super.onDestroy()
    }

    companion object {
        fun openActivity(context: Context, id: Int?) {
            val intent = Intent()
            intent.setClass(context, NewsDetailActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("id", id)
            // The bundle is empty, so this adds nothing; the id is already set on the intent.
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
