/*
 * Shows a course detail screen. The course id comes from the launching intent and is passed to the
 * presenter. The presenter fills the screen through the View callbacks: showDetailData draws the
 * course, showReseveSucc confirms a reservation, and showIsColl and showCollSucc keep the
 * collected flag islike. The presenter is built from courseId, so getBundleExtras must run before
 * initPresenter. initListener wires the buttons and title bar before asking the presenter to load.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseDetailShiTing
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.ext.onClickLogin
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailSTContract
import com.jalvazo.yuhui.mvp.course.model.CourseDetailSTmodel
import com.jalvazo.yuhui.mvp.course.presenter.CourserDetailSTPresenter
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.util.ChatUtils
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.doShare
import com.jalvazo.yuhui.view.LiveMenuPop
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_course_detail_st.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class CourseDetailSTActivity :
    BaseStatusActivity<CourserDetailSTPresenter>(), CourseDetailSTContract.View {
    /**
     * Stays null when the intent carries no extras bundle, and becomes 0 when the bundle lacks the
     * "id" key, because Bundle.getInt returns 0 by default.
     */
    private var courseId: Int? = null
    private var mAdapterViewPager: FragmentPagerAdapter? = null
    /**
     * One tab title, matching the one description fragment that showDetailData adds.
     */
    private val mTitles = arrayOf("课程介绍")
    private var mFragments = mutableListOf<Fragment>()
    override fun getLayoutResID(): Int = R.layout.activity_course_detail_st

    override fun getBundleExtras(extras: Bundle?) {
        courseId = extras?.getInt("id")
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourserDetailSTPresenter(CourseDetailSTmodel(), this, courseId)
    }

    override fun _initView() {
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        // Opens chat without a login check, unlike the reserve button below.
        tv_advisory.onClick {
            ChatUtils.chat(this@CourseDetailSTActivity)
        }
        tv_reseve.onClickLogin(this) {
            // Sends the current courseId, which may be null; on success the presenter calls
            // showReseveSucc.
            mPresenter.s_audition_reserve(courseId)
        }
        titleBar.setListener { view, action, _ ->
            when (action) {
                CommonTitleBar.ACTION_RIGHT_BUTTON -> {
                    doMenu()
                }
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
                else -> {

                }
            }
        }
        // Loading starts only after the listeners are attached.
        mPresenter.loadData(false)
    }

    override fun showDetailData(data: CourseDetailShiTing) {
        GlideImageLoader.displayImageUrlPlaceholder(
            this,
            data.thumb,
            iv_course_icon,
            CenterCrop()
        )
        tv_course_name.text = "课程名称：${data.title}"
        tv_jieduan.text = "阶段：${data.phase_name}"
        tv_level.text = "等级：${data.level_name}"
        SpanUtils.with(tv_collection_count)
            .append("收藏：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(data.favorites_count.toString())
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()

        // Each call appends one more fragment and rebuilds the adapter over the whole list, while
        // the tab titles stay at the single entry in mTitles.
        mFragments?.add(TextContentFragment.newInstance(data.des))
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        tab.setViewPager(viewPager, mTitles)
        // With one title this keeps one page off screen, so the description fragment is not
        // destroyed when it leaves view.
        viewPager.offscreenPageLimit = mTitles.size

    }

    override fun showReseveSucc() {
        DialogUtils.showTipDialog(supportFragmentManager, "恭喜报名完成")
    }

    companion object {
        fun openActivity(context: Context, id: Int?) {
            val intent = Intent()
            intent.setClass(context, CourseDetailSTActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("id", id)
            intent.putExtras(bundle)
            // The context is used only to name the target class, and the activity is started
            // through AppManager.
            AppManager.getAppManager().startActivity(intent)
        }
    }


    //判断是否已收藏
    override fun showIsColl(collBean: CollBean) {
        // Seeds the flag from the server, so a menu opened before this callback shows the item as
        // not collected.
        islike = collBean.collected
    }

    private var islike = false
    override fun showCollSucc() {
        // Flips the local flag instead of re-reading it, so each successful collect call is taken
        // to toggle the collected state.
        islike = !islike
    }

    private fun doMenu() {
        // Built anew on every menu tap, so the popup shows the latest islike.
        var pop = LiveMenuPop(this, islike)
        pop.setOnLiveMenuListenner(object : LiveMenuPop.OnLiveMenuListenner {
            override fun onLike() {
                if (isLogin()) {
                    // The collect request is sent only when isLogin() returns true.
                    mPresenter.coll(7, courseId?.toString())
                }
            }

            override fun onShare() {
                doShare(supportFragmentManager, null)
            }

        })
        pop.showPopupWindow(view_pop_view)
    }

}
