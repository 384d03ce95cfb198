/*
 * Shows a course detail screen. getBundleExtras reads the extras given to openActivity, and the
 * screen shows them as a title, a one-image banner and two tabbed pages: the rule text from
 * content and the list fragment built from type_id. The base activity is expected to call
 * getBundleExtras before initView and initData, because both read the fields it fills. The dare
 * button opens an input dialog, and its answers are turned into a URL for PkH5Activity.
 * onNewIntent lets a later start of this screen switch the selected tab.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.ext.showPkInputDialog
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.pkstudy.contract.PkCourseInfoContract
import com.jalvazo.yuhui.mvp.pkstudy.model.PkCourseInfoModel
import com.jalvazo.yuhui.mvp.pkstudy.presenter.PkCourseInfoPresenter
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.getPkUrl
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import kotlinx.android.synthetic.main.activity_pkcourse_info.*
import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * 用途：课程详情页面
 */
class PkCourseInfoActivity : BaseActivity<PkCourseInfoPresenter>(), PkCourseInfoContract.View {

    /**
     * Filled only by getBundleExtras. type_id goes to PkCourseBeatFragment and the dialog, while
     * content and thumb feed the first page and the banner.
     */
    private var type_id: Int = 0
    private var title: String = ""
    private var content: String? = null
    private var thumb: String? = null
    /**
     * Declared nullable, but getBundleExtras stores a plain Int, so after it runs this holds 0
     * when no "tabIndex" extra was sent, which selects the first page.
     */
    private var tabIndex: Int? = null

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Null only when the intent or its extras are missing; a bundle without the key yields 0,
        // so the first tab is chosen. The tab strip and the pager are both set so they stay in
        // step.
        val tabIndex = intent?.extras?.getInt("tabIndex")
        if (null != tabIndex) {
            tab.currentTab = tabIndex as Int
            viewPager.currentItem = tabIndex as Int
        }
    }

    override fun getBundleExtras(extras: Bundle) {
        tabIndex = extras.getInt("tabIndex")
        type_id = extras.getInt("type_id")
        // getString with a default returns "" both for a missing key and for a stored null, so
        // content and thumb end up non-null here.
        title = extras.getString("title", "")
        content = extras.getString("content", "")
        thumb = extras.getString("thumb", "")
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_pkcourse_info
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = PkCourseInfoPresenter(PkCourseInfoModel(), this)
    }

    override fun initView(savedInstanceState: Bundle?) {
        titleBar.centerTextView.text = title
    }

    override fun initData(savedInstanceState: Bundle?) {
        var mData = arrayListOf<HomeBean.ItemBean>()
        // thumb is non-null after getBundleExtras, so the banner always gets exactly one item,
        // whose url may be "".
        if (null != thumb) {
            mData.add(HomeBean.ItemBean(thumb as String))
        }

        xbanner.setBannerData(mData)
        xbanner.loadImage { banner, model, view, position ->
            GlideImageLoader.displayImageUrl(mActivity, (model as HomeBean.ItemBean).url, view as ImageView?)
        }

        // Page order must match mTitles_2: index 0 is the rule text and index 1 is the list for
        // type_id.
        mFragments = ArrayList()
        (mFragments as ArrayList<Fragment>).add(TextContentFragment.newInstance(content))
        (mFragments as ArrayList<Fragment>).add(PkCourseBeatFragment.newInstance(type_id))

        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager!!.adapter = mAdapterViewPager
        // A limit of 2 keeps both pages alive while the other one is shown.
        viewPager!!.offscreenPageLimit = 2
        tab!!.setViewPager(viewPager, mTitles_2)

        // Runs after the adapter is set, so the chosen index refers to an existing page; with
        // tabIndex 1 the list page opens.
        if (null != tabIndex) {
            tab.currentTab = tabIndex as Int
            viewPager.currentItem = tabIndex as Int
        }

    }

    override fun initListener() {
        xbanner.setOnItemClickListener { banner, model, view, position ->

        }

        btn_dare.onClick {
            // The callback receives the four dialog answers. getPkUrl builds the page address from
            // them, and the course content and thumb are passed along to the next screen.
            showPkInputDialog(this@PkCourseInfoActivity, this@PkCourseInfoActivity, type_id) { name, contact, cardNo, picPath ->
                PkH5Activity.openActivity(this@PkCourseInfoActivity, getPkUrl(name, contact, cardNo, picPath),
                    "", type_id = name?.toInt(), content = content, thumb = thumb)
            }
        }

        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, actionName: String?) {
                when (action) {
                    CommonTitleBar.ACTION_LEFT_BUTTON -> {
                        finish()
                    }
                }
            }
        })
    }

    companion object {

        fun openActivity(
            context: Context,
            type_id: Int?,
            title: String?,
            content: String?,
            thumb: String?,
            tabIndex: Int?
        ) {
            val intent = Intent()
            intent.setClass(context, PkCourseInfoActivity::class.java)
            val bundle = Bundle()
            // Null arguments are left out of the bundle, so getBundleExtras reads 0 for a missing
            // type_id or tabIndex.
            if (null != type_id) {
                bundle.putInt("type_id", type_id)
            }
            if (null != tabIndex) {
                bundle.putInt("tabIndex", tabIndex)
            }
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("thumb", thumb)
            intent.putExtras(bundle)
            // context only names the package for the class; the start itself goes through
            // AppManager.
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * Never puts "tabIndex", so the screen opens on the first tab.
         */
        fun openActivity(context: Context, type_id: Int, title: String, content: String?, thumb: String?) {
            val intent = Intent()
            intent.setClass(context, PkCourseInfoActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type_id", type_id)
            bundle.putString("title", title)
            bundle.putString("content", content)
            bundle.putString("thumb", thumb)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }


    private var mAdapterViewPager: AdapterViewPager? = null
    /**
     * Tab titles in the same order as the pages added in initData.
     */
    private val mTitles_2 = arrayOf("规则介绍", "擂主列表")
    private var mFragments: MutableList<Fragment>? = null

}
