/*
 * Shows a paged, refreshable list of the recorded lessons of one course and opens a lesson's
 * detail page when it is tapped. openActivity packs the course id, title, price and buy status
 * into the intent extras, and getBundleExtras reads them back. initPresenter then hands the id to
 * the presenter, which fills the adapter created in initAdapter. price and buyStatus are not used
 * on this page; they are passed unchanged to each lesson that is opened.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.course.RecordMenuBean
import com.jalvazo.yuhui.mvp.course.contract.RecordMenuContract
import com.jalvazo.yuhui.mvp.course.model.RecordMenuModel
import com.jalvazo.yuhui.mvp.course.presenter.RecordMenuPresenter
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.RecordMenuAdapter
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class RecordMenuActivity : BaseListActivity<RecordMenuPresenter, RecordMenuAdapter, RecordMenuBean>(),
		RecordMenuContract.View<RecordMenuBean> {
	var id = ""
	var buyStatus = ""
	var price = ""
	var title = ""
	override
	fun getLayoutResID(): Int {
		return R.layout.activity_course_recorded
	}

	override
	fun getBundleExtras(extras: Bundle?) {
		// id and title must be present and non-null, or this throws on open. A null price or
		// buyStatus, which openActivity accepts, is read as an empty string.
		id = extras !!.getString("id") !!
		title = extras !!.getString("title") !!
		price = extras !!.getString("price") ?: ""
		buyStatus = extras !!.getString("buyStatus") ?: ""
	}

	override
	fun initPresenter(savedInstanceState: Bundle?) {
		// The presenter gets the value of id when it is built, so getBundleExtras must already
		// have filled id; a later change to id does not reach the presenter.
		mPresenter = RecordMenuPresenter(RecordMenuModel(), this , id)
	}

	override
	fun initListener() {
		findViewById<CommonTitleBar>(R.id.titleBar).centerTextView.text = title
		findViewById<CommonTitleBar>(R.id.titleBar).setListener(object : CommonTitleBar.OnTitleBarListener {
			override
			fun onClicked(v: View?, action: Int, extra: String?) {
				when (action) {
					// action 2 closes the page
					CommonTitleBar.ACTION_LEFT_BUTTON -> {
						this@RecordMenuActivity.finish()
					}
				}
			}
		}
		)
		// Each lesson field goes through toString(), so a null field arrives as the text "null".
		// talk_type is the only field asserted non-null, and it throws if missing.
		mAdapter.setOnItemClickListener {
			adapter , view , position ->
				RecordDetailActivity.openActivity(this@RecordMenuActivity, this@RecordMenuActivity.id, mAdapter.data[position].id.toString(), mAdapter.data[position].title.toString(), mAdapter.data[position].desc.toString(), mAdapter.data[position].thumb.toString(), mAdapter.data[position].talk_type !!, mAdapter.data[position].talk_url.toString(), price, buyStatus)
		}
	}

	override
	fun initData(savedInstanceState: Bundle?) {}

	override
	fun onResume() {
		super.onResume()
		// Reloads the list every time the page comes back to the foreground, for example after
		// returning from a lesson's detail page. The checks skip the reload while the presenter or
		// refresh layout is not set up yet.
		if (mPresenter != null && mRefreshLayout != null) {
			mRefreshLayout.autoRefresh()
		}
	}

	override
	fun initAdapter() {
		mAdapter = RecordMenuAdapter(ArrayList())
	}

	override
	fun initRecyclerViewSetting() {
		openRefresh()
		openLoadMore()
	}

	companion object {
		/**
		 * price and buyStatus are nullable here; getBundleExtras reads a null value as an empty
		 * string.
		 */
		fun openActivity(context: Context, id: String, title: String, price: String?, buyStatus: String?) {
			var intent = Intent()
			intent.setClass(context, RecordMenuActivity::class.java)
			var bundle = Bundle()
			bundle.putString("id", id)
			bundle.putString("title", title)
			bundle.putString("price", price)
			bundle.putString("buyStatus", buyStatus)
			intent.putExtras(bundle)
			AppManager.getAppManager().startActivity(intent)
		}
	}

}
