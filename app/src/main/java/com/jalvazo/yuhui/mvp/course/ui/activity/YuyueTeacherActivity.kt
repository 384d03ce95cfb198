/*
 * Lists the teachers who can be booked for a live course and lets the user narrow the list with a
 * filter dialog. Each row offers a teacher profile, a booking dialog or a trial request. Launch
 * arguments come in through openActivity and getBundleExtras. cid and order_type go to the
 * presenter, while title, courLiveBean, cid and order_type are passed on to each booking dialog.
 * The filter writes stars, weekdays and times on the presenter and then reloads, and
 * showShitingKeyong opens the trial dialog for the row index saved on the last child click.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.common.DicBean
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.bean.course.CourseLiveTeacherBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.adapter.YuyueTeacherAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveTeacherContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveTeacherModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveTeacherPresenter
import com.jalvazo.yuhui.view.LiveYueKeOneDialog
import com.jalvazo.yuhui.view.SelectTeacherDialog
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class YuyueTeacherActivity : BaseListActivity<CourseLiveTeacherPresenter, YuyueTeacherAdapter, CourseLiveTeacherBean>(),
		CourseLiveTeacherContract.View<CourseLiveTeacherBean> {
	private var order_type: Int ? = null
	private var cid: Int ? = null
	private var fascicle: Int ? = null
	private var price: String ? = null
	private var title: String ? = null
	private var courLiveBean: CourLiveBean ? = null
	override
	fun getLayoutResID(): Int {
		return R.layout.activity_yuyue_teacher
	}

	override
	fun getBundleExtras(extras: Bundle) {
		// Bundle.getInt returns 0 for a missing key, so an Int that openActivity left out because
		// it was null reads back as 0, not null.
		cid = extras.getInt("cid")
		fascicle = extras.getInt("fascicle")
		order_type = extras.getInt("order_type")
		price = extras.getString("price")
		courLiveBean = extras.getParcelable("courLiveBean")
		title = extras.getString("title")
	}

	override
	fun initPresenter(savedInstanceState: Bundle?) {
		mPresenter = CourseLiveTeacherPresenter(CourseLiveTeacherModel(), this , cid , order_type)
		mPresenter.superLoadData(false, false)
	}

	override
	fun initListener() {
		findViewById<CommonTitleBar>(R.id.titleBar).setListener(object : CommonTitleBar.OnTitleBarListener {
			override
			fun onClicked(v: View?, action: Int, extra: String?) {
				when (action) {
					// action 2 closes the page, action 3 opens the teacher filter
					CommonTitleBar.ACTION_LEFT_BUTTON -> {
						this@YuyueTeacherActivity.finish()
					}
					CommonTitleBar.ACTION_RIGHT_TEXT -> {
						// The dialog is seeded with the last choice kept in type, week and time,
						// so it reopens showing the filters picked before.
						val dialog = SelectTeacherDialog.newInstance(type , week , time)
						dialog.show(this@YuyueTeacherActivity.supportFragmentManager , "dialog")
						dialog.onSelectTeacherListenner = object : SelectTeacherDialog.OnSelectTeacherListenner {
							override
							fun onSlectet(type: Int ? , week: java.util.ArrayList<String>? , time: java.util.ArrayList<DicBean>?) {
								this@YuyueTeacherActivity.type = type
								this@YuyueTeacherActivity.week = week
								this@YuyueTeacherActivity.time = time
								// Kotlin turns a null type into the text "null" here.
								mPresenter.stars = type.toString()
								val weekdays = StringBuilder()
								if (week != null) {
									// Each listed day name adds one English weekday with a
									// trailing comma; any other value adds nothing.
									week.forEach { if ("星期日" == it) {weekdays.append("sunday,") }
										if ("星期一" == it) {weekdays.append("monday,") }
										if ("星期二" == it) {weekdays.append("tuesday,") }
										if ("星期三" == it) {weekdays.append("wednesday,") }
										if ("星期四" == it) {weekdays.append("thursday,") }
										if ("星期五" == it) {weekdays.append("friday,") }
										if ("星期六" == it) {weekdays.append("saturday,") }
									}
								}
								// The trailing comma is cut off, and "0" is sent when nothing
								// matched. For example, 星期一 and 星期三 build "monday,wednesday," and
								// send "monday,wednesday".
								mPresenter.weekdays = if (weekdays.length > 1) weekdays.substring(0 , weekdays.length - 1) else "0"
								val times = StringBuilder()
								if (time != null) {
									time.forEach {
										// Entries named 全部 are left out, and the rest are joined
										// like the weekdays. Names A and B give "A,B", and an
										// empty result becomes "0".
										if ("全部" != it.name) {
											times.append(it.name + ",")
										}
									}
								}
								mPresenter.times = if (times.length > 1) times.substring(0 , times.length - 1) else "0"
								// Reloads using the filter values just set on the presenter.
								mPresenter.superLoadData(false, false)
							}
						}
					}
				}
			}
		}
		)

		mAdapter.setOnItemClickListener {
			adapter , view , position ->
		}
		mAdapter.setOnItemChildClickListener {
			adapter , view , position ->
				this@YuyueTeacherActivity.position = position
				when (view.id) {
					R.id.tv_public_course -> {
						// A row without an id opens nothing.
						mAdapter.data[position].id?.let {
							TeacherDetailActivity.openActivity(mActivity, it.toInt(), 0)
						}
					}
					R.id.tv_reservation -> {
						LiveYueKeOneDialog.newInstanceNormal(order_type, mAdapter.data[position].id, title, courLiveBean, cid).show(this@YuyueTeacherActivity.supportFragmentManager, "yuekeone")
					}
					R.id.tv_test_listen -> {
						// Nothing happens here unless isLogin() returns true.
						if (this@YuyueTeacherActivity.isLogin()) {
							// A trial is refused with a message when order_type is 1. Otherwise
							// the presenter is asked first, and only showShitingKeyong opens the
							// trial dialog.
							if (order_type != null && order_type == 1) {
								//V4不能预约试听
								showMessage("您好，试听不支持1V4预约")
							}
							else {
								mPresenter.shiting()
							}
						}
					}
				}
		}
	}

	override
	fun initData(savedInstanceState: Bundle?) {}

	override
	fun initAdapter() {
		mAdapter = YuyueTeacherAdapter(R.layout.item_yuyue_teacher , ArrayList())
	}

	override
	fun initRecyclerViewSetting() {
		openRefresh()
		openLoadMore()
	}

	var time: java.util.ArrayList<DicBean> ? = null
	var week: java.util.ArrayList<String> ? = null
	var type: Int ? = null
	private var position = 0
	override
	fun showShitingKeyong() {
		// Uses the position stored by the last child click rather than an argument, so the dialog
		// is for that row.
		LiveYueKeOneDialog.newInstanceShiTing(order_type, mAdapter.data[position].id, title, courLiveBean, cid).show(this@YuyueTeacherActivity.supportFragmentManager, "yuekeone")
	}

	companion object {
		fun openActivity(context: Context, cid: Int ? , fascicle: Int ? , order_type: Int ? , price: String ? , title: String ? , courLiveBean: CourLiveBean ? ) {
			val intent = Intent()
			intent.setClass(context, YuyueTeacherActivity::class.java)
			val bundle = Bundle()
			// Null Ints are left out of the bundle, and getBundleExtras reads them as 0. The
			// String and Parcelable values are stored even when null.
			if (cid != null) {
				bundle.putInt("cid", cid)
			}
			if (fascicle != null) {
				bundle.putInt("fascicle", fascicle)
			}
			if (order_type != null) {
				bundle.putInt("order_type", order_type)
			}
			bundle.putString("price", price)
			bundle.putParcelable("courLiveBean", courLiveBean)
			bundle.putString("title", title)
			intent.putExtras(bundle)
			AppManager.getAppManager().startActivity(intent)
		}
	}

}
