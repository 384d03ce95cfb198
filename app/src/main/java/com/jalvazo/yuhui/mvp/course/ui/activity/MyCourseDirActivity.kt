/*
 * Shows the directory of classes for one of the user's courses, filtered by the course type, child
 * type, class id and course id passed in. openActivity packs these values into the extras and
 * getBundleExtras unpacks them. The same values are then passed to both the presenter, which loads
 * rows after the first refresh, and the adapter. Row buttons only react when courseType is 0 and
 * courseTChildype is 1: one opens the live replay, and the other asks the presenter to confirm the
 * class.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseListActivity
import com.jalvazo.yuhui.bean.course.ShowClass
import com.jalvazo.yuhui.mvp.course.contract.MyCourseDirContract
import com.jalvazo.yuhui.mvp.course.model.MyCourseDirModel
import com.jalvazo.yuhui.mvp.course.presenter.MyCourseDirPresenter
import com.jalvazo.yuhui.mvp.course.ui.adapter.course.MyCourseDirAdapter
import com.jalvazo.yuhui.util.LiveUtils
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_my_course_dir.*

import java.util.ArrayList
import com.fdy.common.view.titlebar.widget.CommonTitleBar

/**
 * 我的课程 课程目录列表
 */
class MyCourseDirActivity :
    BaseListActivity<MyCourseDirPresenter, MyCourseDirAdapter, ShowClass>(),
    MyCourseDirContract.View<ShowClass> {


    companion object {
        fun openActivity(
            context: Context?,
            courseType: Int?,
            courseTChildype: Int?,
            class_id: String?,
            course_id: String?
        ) {
            AppManager.getAppManager()
                .startActivity(Intent().apply {
                    // If the context is null, no target class is set on the intent.
                    context?.let { setClass(it, MyCourseDirActivity::class.java) }
                    val mBundle = Bundle()
                    mBundle.putString("class_id", class_id)
                    mBundle.putString("course_id", course_id)
                    // Null type values are left out of the bundle rather than stored, so on the
                    // receiving side they are missing keys.
                    courseType?.let {
                        mBundle.putInt("courseType", it)
                    }
                    courseTChildype?.let {
                        mBundle.putInt("courseTChildype", it)
                    }
                    putExtras(mBundle)
                })
        }
    }

    private var courseType: Int? = 0
    private var courseTChildype: Int? = 0

    private var class_id: String? = null
    private var course_id: String? = null

    override fun getLayoutResID(): Int = R.layout.activity_my_course_dir

    override fun getBundleExtras(extras: Bundle?) {
        class_id = extras?.getString("class_id")
        course_id = extras?.getString("course_id")
        // Bundle.getInt returns 0 for a missing key, so an omitted courseType or courseTChildype
        // becomes 0 here, not null. These fields are null only when the whole bundle is null.
        courseType = extras?.getInt("courseType")
        courseTChildype = extras?.getInt("courseTChildype")
    }

    override fun initData(savedInstanceState: Bundle?) {
        // The title changes only for type 0 with child type 1 or 2; every other combination keeps
        // the title set by the layout.
        if (courseType != null && courseType == 0) {
            if (courseTChildype != null && courseTChildype == 1) {
                titleBar.centerTextView.text = "课程目录"
            } else if (courseTChildype != null && courseTChildype == 2) {
                titleBar.centerTextView.text = "课程目录"
            }
        }
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = MyCourseDirPresenter(
            MyCourseDirModel(), this, courseType,
            courseTChildype, class_id, course_id
        )
        // This runs after the presenter is created, so the first load can use it.
        mRefreshLayout.autoRefresh()
    }

    override fun initAdapter() {
        val list: MutableList<ShowClass> = ArrayList()
        mAdapter = MyCourseDirAdapter(
            R.layout.item_my_course_dir,
            list,
            courseType,
            courseTChildype
        )
    }

    override fun initRecyclerViewSetting() {
        // Only refresh is turned on here; this list has no load-more, unlike the recorded course
        // list.
        super.openRefresh()
    }

    override fun initListener() {
        mAdapter.setOnItemChildClickListener { adapter, view, i ->
            if (courseType != null && courseType == 0) {
                if (courseTChildype != null && courseTChildype == 1) {
                    when (view?.id) {
                        // The replay uses the tapped row's room_id and talk_url.
                        R.id.tv_replay -> LiveUtils.gotoliveBackHome(this,mAdapter.data[i].room_id,mAdapter.data[i].talk_url)
                        // The tapped row's id and class_id are sent to the presenter for
                        // confirmation.
                        R.id.tv_over -> mPresenter.s_mykc_confirm(
                            mAdapter.data[i].id,
                            mAdapter.data[i].class_id
                        )
                    }
                } else if (courseTChildype != null && courseTChildype == 2) {

                }
            }
        }
        titleBar.setListener { v, action, extra ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
                else -> {
                }
            }
        }
    }


}
