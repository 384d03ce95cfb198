/*
 * Hosts a four-tab main screen in which a bottom navigation bar and a non-swipe ViewPager hold the
 * home, course, PK and mine fragments in the same order, so one tab index means the same page in
 * both. initView builds the navigation controller, initData fills the pager and links the two, and
 * initListener adds the login gate, the per-tab bar styling and the permission request; the later
 * steps all rely on that controller already existing. Other screens open it through openActivity,
 * and the requested tab index is applied in onNewIntent. Tabs 1 and 3 are kept out of reach while
 * no user is logged in, both when a tab is selected and when the screen resumes.
 */
package com.jalvazo.yuhui.mvp.login.ui

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.CrashUtils
import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.ui.CourseFragment
import com.jalvazo.yuhui.mvp.home.ui.HomeFragment
import com.jalvazo.yuhui.mvp.login.contract.MainContract
import com.jalvazo.yuhui.mvp.login.model.MainModel
import com.jalvazo.yuhui.mvp.login.presenter.MainPresenter
import com.jalvazo.yuhui.mvp.mine.ui.MineFragment
import com.jalvazo.yuhui.mvp.pkstudy.ui.PkFragment
import com.jalvazo.yuhui.util.ChatUtils
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.NoTouchViewPager
import com.gyf.immersionbar.ImmersionBar
import com.yanzhenjie.permission.AndPermission
import com.zzhoujay.richtext.RichText
import me.majiajie.pagerbottomtabstrip.NavigationController
import me.majiajie.pagerbottomtabstrip.PageNavigationView
import me.majiajie.pagerbottomtabstrip.item.BaseTabItem
import me.majiajie.pagerbottomtabstrip.item.NormalItemView
import me.majiajie.pagerbottomtabstrip.listener.OnTabItemSelectedListener

class MainActivity : BaseActivity<MainPresenter>(), MainContract.View {

    private lateinit var mAdapterViewPager: AdapterViewPager
    /**
     * Order is home, course, PK, mine and must match the order of items added in initView, because
     * the navigation controller and the pager share one index.
     */
    private lateinit var mFragments: ArrayList<Fragment>
    /**
     * Set in initView; onNewIntent, onResume, initData and initListener all use it, so any of them
     * running before initView throws UninitializedPropertyAccessException.
     */
    private lateinit var mNavigationController: NavigationController

    companion object {
        /**
         * Launches through AppManager with an empty extras bundle; the given context is only used
         * to name the target class.
         */
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, MainActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * A null index leaves the bundle without the "index" key, so onNewIntent reads 0:
         * openActivity(ctx, null) lands on the home tab, while openActivity(ctx, 2) lands on PK.
         */
        fun openActivity(context: Context, index: Int?) {
            val intent = Intent()
            intent.setClass(context, MainActivity::class.java)
            val bundle = Bundle()
            if (index != null) {
                bundle.putInt("index", index)
            }
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Bundle.getInt returns 0 for a missing key, so extras without "index" select the first
        // tab; an index outside 0..3 matches no branch below and leaves the bars as they were.
        if (intent != null && intent.extras != null) {
            // 设置选择的index
            val index = intent.extras!!.getInt("index")
            mNavigationController.setSelect(index)
            findViewById<NoTouchViewPager>(R.id.viewPager).setCurrentItem(index)
            // Every branch applies the same style, with dark font, dark icons on a white
            // navigation bar and the keyboard option off; unlike the tab listener, no status bar
            // colour is set here.
            when (index) {
                0 -> ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarDarkIcon(true)
                        .keyboardEnable(false)
                        .navigationBarColor(R.color.white)
                        .init()
                1 -> ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarDarkIcon(true)
                        .keyboardEnable(false)
                        .navigationBarColor(R.color.white)
                        .init()
                2 -> ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarDarkIcon(true)
                        .keyboardEnable(false)
                        .navigationBarColor(R.color.white)
                        .init()
                3 -> ImmersionBar.with(this)
                        .statusBarDarkFont(true, 0.2f)
                        .navigationBarDarkIcon(true)
                        .keyboardEnable(false)
                        .navigationBarColor(R.color.white)
                        .init()
            }
        }
    }

    override fun isImmersionBarEnabled(): Boolean = true

    override fun initImmersionBar() {
        // Initial style: dark status-bar font at 0.2 alpha and a white navigation bar with dark
        // icons; tab changes restyle the bars later.
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init()
    }

    override fun onResume() {
        super.onResume()
        // Checked on every resume, so a session that ended while another screen was on top cannot
        // leave course (1) or mine (3) showing; the home tab is selected instead.
        if (!UserInfoSp.instance.isLogin()) {
            if (mNavigationController.selected == 1 || mNavigationController.selected == 3) {
                mNavigationController.setSelect(0)
            }
        }
    }

    /**
     * Only calls through to the base class.
     */
    override fun onStop() {
        super.onStop()
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_main
    }

    /**
     * Left empty, so launch extras, including "index", are not read here; only onNewIntent applies
     * an index.
     */
    override fun getBundleExtras(extras: Bundle) {

    }

    override fun initView(savedInstanceState: Bundle?) {

        // Four items are added in the same order as mFragments; build() returns the controller
        // that every later method selects tabs through.
        mNavigationController = findViewById<PageNavigationView>(R.id.tab)
                .custom()
                .addItem(newItem(R.drawable.tab_one_normal, R.drawable.tab_one_selected, "首页"))
                .addItem(newItem(R.drawable.tab_two_normal, R.drawable.tab_two_selected, "课程"))
                .addItem(newItem(R.drawable.tab_three_normal, R.drawable.tab_three_selected, "PK"))
                .addItem(newItem(R.drawable.tab_four_normal, R.drawable.tab_four_selected, "我的"))
                .build()

    }

    override fun initData(savedInstanceState: Bundle?) {
        //初始化RichText库
        RichText.initCacheDir(this)
        //关闭调试模式
        RichText.debugMode = false
        mFragments = ArrayList<Fragment>()
        mFragments.add(HomeFragment.newInstance())
        mFragments.add(CourseFragment.newInstance())
        mFragments.add(PkFragment.newInstance())
        mFragments.add(MineFragment.newInstance())
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        findViewById<NoTouchViewPager>(R.id.viewPager).adapter = mAdapterViewPager
        // Keeps every page within this distance of the current one alive; with only four pages
        // that is all of them, so no fragment is torn down when its tab is left.
        findViewById<NoTouchViewPager>(R.id.viewPager).offscreenPageLimit = 4
        // Links the controller to the pager so that a tab tap and the pager position follow each
        // other.
        mNavigationController.setupWithViewPager(findViewById<NoTouchViewPager>(R.id.viewPager))

        // The chat login is posted on App.handler() and runs one second later, after initData has
        // returned.
        App.handler().postDelayed({
            //登录环信
            ChatUtils.loginHx()
        }, 1000)

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter gets a fresh MainModel and this activity as its view.
        mPresenter = MainPresenter(MainModel(), this)
    }

    override fun initListener() {
        // SDK版本23以后，申请定位、存储和电话权限
        if (Build.VERSION.SDK_INT >= 23) {
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.ACCESS_FINE_LOCATION,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE)
                    .onGranted {
                        //开启崩溃监听
                        CrashUtils.init()
                    }
                    .onDenied {
                    }.start()
        }
        mNavigationController.addTabItemSelectedListener(object : OnTabItemSelectedListener {
            override fun onRepeat(index: Int) {
            }

            override fun onSelected(index: Int, old: Int) {
                // Tabs 1 and 3 need a login. Without one the selection is reverted to the previous
                // tab and the bars are not restyled for the requested index.
                if ((index == 1 || index == 3) && !isLogin()) {
                    mNavigationController.setSelect(old)
                    return
                }
                // The status bar colour differs per tab: white for home and course, a literal hex
                // colour for PK and colorPrimary for mine; the rest of the style is shared.
                when (index) {
                    0 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .statusBarColor(R.color.white)
                            .navigationBarColor(R.color.white)
                            .init()
                    1 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .statusBarColor(R.color.white)
                            .navigationBarColor(R.color.white)
                            .init()
                    2 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .statusBarColor("#3EC091")
                            .navigationBarColor(R.color.white)
                            .init()
                    3 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .statusBarColor(R.color.colorPrimary)
                            .navigationBarColor(R.color.white)
                            .init()
                }
            }
        })

        findViewById<NoTouchViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            /**
             * This method will be invoked when the current page is scrolled, either as part
             * of a programmatically initiated smooth scroll or a user initiated touch scroll.
             *
             * @param position             Position index of the first page currently being displayed.
             * Page position+1 will be visible if positionOffset is nonzero.
             * @param positionOffset       Value from [0, 1) indicating the offset from the page at position.
             * @param positionOffsetPixels Value in pixels indicating the offset from position.
             */
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            /**
             * This method will be invoked when a new page becomes selected. Animation is not
             * necessarily complete.
             *
             * @param index Position index of the new selected page.
             */
            override fun onPageSelected(index: Int) {
                // Runs on every page change, including those driven by the navigation controller;
                // it sets only font, icons and the navigation bar, never the status bar colour
                // chosen in onSelected.
                when (index) {
                    0 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .navigationBarColor(R.color.white)
                            .init()
                    1 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .navigationBarColor(R.color.white)
                            .init()
                    2 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .navigationBarColor(R.color.white)
                            .init()
                    3 -> ImmersionBar.with(this@MainActivity)
                            .statusBarDarkFont(true, 0.2f)
                            .navigationBarDarkIcon(true)
                            .keyboardEnable(false)
                            .navigationBarColor(R.color.white)
                            .init()
                }
            }

            /**
             * Called when the scroll state changes. Useful for discovering when the user
             * begins dragging, when the pager is automatically settling to the current page,
             * or when it is fully stopped/idle.
             *
             * @param state The new scroll state.
             * @see ViewPager.SCROLL_STATE_IDLE
             *
             * @see ViewPager.SCROLL_STATE_DRAGGING
             *
             * @see ViewPager.SCROLL_STATE_SETTLING
             */
            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Builds one tab item from a normal drawable, a checked drawable and a label; the label
     * switches between the tab_normal and tab_select colours with the checked state.
     */
    private fun newItem(drawable: Int, checkedDrawable: Int, text: String): BaseTabItem {
        val normalItemView = NormalItemView(this)
        normalItemView.initialize(drawable, checkedDrawable, text)
        normalItemView.setTextDefaultColor(ContextCompat.getColor(this, R.color.tab_normal))
        normalItemView.setTextCheckedColor(ContextCompat.getColor(this, R.color.tab_select))
        return normalItemView
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Back does not finish this activity: it starts the home-screen intent and returns true to
        // consume the key, so the event never reaches super and the main screen stays alive for
        // the next return.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            val home = Intent(Intent.ACTION_MAIN)
            home.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            home.addCategory(Intent.CATEGORY_HOME)
            startActivity(home)
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        // Frees the RichText resources set up by initCacheDir in initData, after the base
        // onDestroy has run.
        super.onDestroy()
        RichText.recycle()
    }

}
