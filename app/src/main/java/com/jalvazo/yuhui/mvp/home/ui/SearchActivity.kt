/*
 * Provides a search screen with two search pages, for courses and teachers, held in a ViewPager.
 * The query box and a type label sit above the pages. Tapping the search button or pressing Enter
 * in the box posts a HomeSearchEvent carrying the typed text on the default EventBus. Any
 * subscriber listening for that event code can then run the search. The type label opens a
 * SearchTypePop, and the chosen type updates both the label text and the visible page.
 */
package com.jalvazo.yuhui.mvp.home.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View

import androidx.fragment.app.Fragment

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.event.HomeSearchEvent
import com.jalvazo.yuhui.view.SearchTypePop
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.gyf.immersionbar.ImmersionBar

import kotlinx.android.synthetic.main.activity_search.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.jalvazo.yuhui.event.EventCode

class SearchActivity : BaseActivity<IPresenter>() {
    private var mFragments: List<Fragment>? = null
    private lateinit var mAdapterViewPager: AdapterViewPager
    /**
     * Holds one of the two companion constants and is passed to each new SearchTypePop; initData
     * overwrites this initial value with TYPE_TEACHER.
     */
    var searchType: Int = TYPE_COURSE_LIVE

    override fun getLayoutResID() = R.layout.activity_search
    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initImmersionBar() {
        // White status and navigation bars with dark icons; keyboardEnable(false) keeps
        // ImmersionBar from resizing the layout for the soft keyboard.
        ImmersionBar.with(this).statusBarView(R.id.statusView).statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true).statusBarColor(R.color.white)
                .navigationBarColor(R.color.white).keyboardEnable(false).init()
    }

    override fun initData(savedInstanceState: Bundle?) {
        // List order fixes the page indices used elsewhere: page 0 is the course search and page 1
        // is the teacher search.
        mFragments = ArrayList<Fragment>()
        (mFragments as ArrayList<Fragment>).add(CourseSearchFragment.newInstance())
        (mFragments as ArrayList<Fragment>).add(TeacherSearchFragment.newInstance())

        // 使用适配器将ViewPager与Fragment绑定在一起
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.setAdapter(mAdapterViewPager)
        // A limit of 2 covers both pages, so neither fragment is torn down when the user switches
        // between them.
        viewPager.setOffscreenPageLimit(2)
        // These three lines must agree: page 1, TYPE_TEACHER and the "老师" label together make
        // teacher search the starting state.
        viewPager.setCurrentItem(1)
        searchType = TYPE_TEACHER
        tv_type.text = "老师"
    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                    finish()
                }
            }
        })
        tv_search.onClick {
            // Only an empty box is rejected, so text made of spaces is still posted.
            if (et_search.text.toString().isEmpty()) {
                showMessage("请输入搜索内容")
                return@onClick
            }
            val event = HomeSearchEvent(et_search.text.toString())
            EventBus.getDefault()
                    .post(BaseEvent<HomeSearchEvent>(EventCode.HOME_EVENT_SEARCH_TYPE, event))
        }
        tv_type.onClick {
            // A fresh popup is built on every tap, seeded with the current searchType.
            var searchTypePop = SearchTypePop(this@SearchActivity, searchType)

            searchTypePop.showPopupWindow(view)

            searchTypePop.onSearchTypeClickListener = object : SearchTypePop.OnSearchTypeClickListener {
                override fun onSearchTypeClick(v: View, type: Int) {
                    searchType = type;
                    // The constant values are not page indices: TYPE_COURSE_LIVE (1) selects page
                    // 0 and TYPE_TEACHER (0) selects page 1. Any other type value leaves the label
                    // and page unchanged.
                    when (searchType) {
                        TYPE_COURSE_LIVE -> {
                            tv_type.text = "课程"
                            viewPager.currentItem = 0
                        }
                        TYPE_TEACHER -> {
                            tv_type.text = "老师"
                            viewPager.currentItem = 1
                        }
                    }
                }
            }

        }

        et_search.setOnKeyListener(object : View.OnKeyListener {
            override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        // Enter produces both a down and an up event, so acting only on
                        // ACTION_DOWN posts the search once per key press.
                        if (event?.action != KeyEvent.ACTION_DOWN) return false
                        if (et_search.text.toString().isEmpty()) {
                            showMessage("请输入搜索内容")
                            return false
                        }
                        val event = HomeSearchEvent(et_search.text.toString())
                        // Posts the same kind of HomeSearchEvent as the search button, but under
                        // the literal code 17.
                        EventBus.getDefault().post(
                                BaseEvent<HomeSearchEvent>(
                                        17,
                                        event
                                )
                        )
                    }
                }
                // Returning false leaves every key unconsumed, so the EditText still handles Enter
                // and all other keys itself.
                return false
            }
        })
    }

    companion object {
        const val TYPE_COURSE_LIVE = 1
        const val TYPE_TEACHER = 0

        /**
         * 打开页面
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, SearchActivity::class.java)
            // The bundle is empty, and getBundleExtras ignores extras anyway.
            intent.putExtras(Bundle())
            // The context only supplies the target component; the launch itself goes through
            // AppManager.
            AppManager.getAppManager().startActivity(intent)
        }
    }

}
