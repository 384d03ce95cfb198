/*
 * Shows the detail screen of one course and lets the user pick a class type, book it, contact
 * support, favourite it or share it. The course id comes from the launch intent and goes to the
 * presenter, which later calls back showDetailData, showIsColl and showCollSucc. showDetailData
 * fills the header and builds two tab pages. The class-type dialog updates classType, class_type
 * and money, and the reserve button passes these into the payment dialog. On success it posts an
 * event and opens the main screen. The title bar's right button opens a popup whose favourite
 * label follows islike.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseDetailv2Data
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.ext.onClickLogin
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailKCContract
import com.jalvazo.yuhui.mvp.course.model.CourseDetailKcModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseDetailKcPresenter
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseDetailKCClassFragment
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.util.ChatUtils
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.doShare
import com.jalvazo.yuhui.util.setPrice
import com.jalvazo.yuhui.view.LiveMenuPop
import com.jalvazo.yuhui.view.SelectKCClassDialog
import com.jalvazo.yuhui.view.dialog.YHDialog
import com.jalvazo.yuhui.view.dialog.listenner.IDialog
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.StringUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.view.NoAnViewPager
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import com.flyco.tablayout.SlidingTabLayout

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class CourseDetailKcActivity : BaseStatusActivity<CourseDetailKcPresenter>(), CourseDetailKCContract.View {

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter gets the value courseId holds right now, so it sees the real id only if
        // getBundleExtras has already run.
        mPresenter = CourseDetailKcPresenter(CourseDetailKcModel(), this,courseId)
    }


    companion object {
        /**
         * The id travels as the "id" extra. The empty Bundle added by putExtras adds nothing. The
         * launch goes through AppManager, and context serves only as the package context for
         * setClass.
         */
        fun openActivity(context: Context, id: Int?) {
            val intent = Intent()
            intent.setClass(context, CourseDetailKcActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("id", id)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

    }

    private var courseId: Int? = null


    private var courseDetailv2Bean: CourseDetailv2Data.CourseDetailv2Bean? = null

    private var mAdapterViewPager: FragmentPagerAdapter? = null

    override fun _initView() {

    }

    override fun getBundleExtras(extras: Bundle?) {
        // With extras present but no "id" key, Bundle.getInt gives 0. With null extras, courseId
        // stays null.
        courseId = extras?.getInt("id")

    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_course_detail_kc
    }

    override fun initData(savedInstanceState: Bundle?) {

    }

    override fun initListener() {


        findViewById<CommonTitleBar>(R.id.titleBar).setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                when (action) {
                    // left button
                    CommonTitleBar.ACTION_LEFT_BUTTON -> {
                        finish()
                    }
                    // right button
                    CommonTitleBar.ACTION_RIGHT_BUTTON -> {
                        doMenu()
                    }
                }
            }
        })



        findViewById<TextView>(R.id.tv_select_class).onClick {

            // The dialog gets the label's full current text, including the "选择班型：" prefix.
            val dialog = SelectKCClassDialog.newInstance(findViewById<TextView>(R.id.tv_select_class).text.toString())

            dialog.onSlelectItemListenner = object : SelectKCClassDialog.OnSlelectItemListenner {
                override fun onSlelectItem(one: String?, class_type: Int?) {
                    dialog.dismiss()
                    SpanUtils
                        .with(findViewById<TextView>(R.id.tv_select_class))
                        .append("选择班型：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append(StringUtils.null2Length0(one))
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()

                    classType = one.toString()
                    this@CourseDetailKcActivity.class_type = class_type

                    // Type 1 prices from the price_1 pair and type 2 from the price_4 pair. Any
                    // other value leaves money as the last price shown, so the label and the
                    // charged price can differ.
                    when (class_type) {
                        1 -> {
                            money = setPrice(findViewById<TextView>(R.id.tv_price), findViewById<TextView>(R.id.tv_price_cx), courseDetailv2Bean?.price_1_sales, courseDetailv2Bean?.price_1)
                        }
                        2 -> {
                            money = setPrice(findViewById<TextView>(R.id.tv_price), findViewById<TextView>(R.id.tv_price_cx), courseDetailv2Bean?.price_4_sales, courseDetailv2Bean?.price_4)

                        }
                    }

                }

            }
            dialog.show(supportFragmentManager)
        }



        // Support chat opens without a login check, unlike the reserve button below.
        findViewById<TextView>(R.id.tv_advisory).onClick { ChatUtils.chat(this@CourseDetailKcActivity) }


        findViewById<TextView>(R.id.tv_reseve).onClickLogin(this) {

            // Booking sends the price and class type currently chosen. If no data has arrived, the
            // title and nums go as null while money and the defaults are still sent.
            DialogUtils.showPayV2(this, this, courseDetailv2Bean?.title, money, courseDetailv2Bean?.nums, classType, courseId, class_type) {

                // The confirmation can't be dismissed by tapping outside or pressing back, so its
                // button is the only way on.
                YHDialog.Builder(this@CourseDetailKcActivity, supportFragmentManager)
                    .setTag("paySucc")
                    .setTitle("课程预约成功")
                    .setContent("可在个人中心-我的课程中查看")
                    .setCancelableOutSide(false)
                    .setCancelable(false)
                    .setPositiveButton("我知道了", object : IDialog.OnClickListener {
                        override fun onClick(dialog: IDialog?) {
                            SnackbarUtils.dismiss()
                            // Other subscribers learn of the booking first, then the main screen
                            // opens with argument 1.
                            EventBus.getDefault().post(BaseEvent<Int>(EventCode.COURSE_PAY_SUCC))
                            MainActivity.openActivity(this@CourseDetailKcActivity,1)

                        }
                    })
                    .show()
            }
        }


    }

    override fun showDetailData(data: CourseDetailv2Data) {
        // The kc bean is kept so that later class-type picks and the reserve button can read
        // prices, title and nums.
        courseDetailv2Bean = data.kc

        GlideImageLoader.displayImageUrlPlaceholder(this, data.kc?.thumb, findViewById<ImageView>(R.id.iv_cover), CenterCrop())
        // The initial price uses the price_4 pair, which matches the defaults class_type 2 and
        // classType "1 v 4".
        money = setPrice(findViewById<TextView>(R.id.tv_price), findViewById<TextView>(R.id.tv_price_cx), data.kc?.price_4_sales, data.kc?.price_4)

        findViewById<TextView>(R.id.tv_course_name).text = "课程名称：${data.kc?.title}"

        SpanUtils
            .with(findViewById<TextView>(R.id.tv_collection_count))
            .append("收藏：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(data.kc?.favorites_count.toString())
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()

        SpanUtils
            .with(findViewById<TextView>(R.id.tv_select_class))
            .append("选择班型：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(classType)
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()

        // Pages are appended on every call. A second showDetailData would add duplicates beyond
        // the two titles.
        mFragments.let {
            it.add(TextContentFragment.newInstance(data.kc?.des))
        }

        mFragments.let {
            // The class list page is second, matching the "班级列表" title in mTitles.
            it.add(CourseDetailKCClassFragment.newInstance(data.class_))
        }

        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        findViewById<NoAnViewPager>(R.id.viewPager).adapter = mAdapterViewPager
        findViewById<SlidingTabLayout>(R.id.tab).setViewPager(findViewById<NoAnViewPager>(R.id.viewPager), mTitles)
        // The limit equals the tab count (2), so both pages stay alive when switching tabs.
        findViewById<NoAnViewPager>(R.id.viewPager).setOffscreenPageLimit(mTitles.size)

    }

    /**
     * The titles are index-aligned with mFragments: description first, class list second.
     */
    private val mTitles = arrayOf("课程介绍", "班级列表")
    private val mFragments = ArrayList<Fragment>()
    /**
     * Mirrors the server's favourite state. showIsColl sets it and showCollSucc flips it, and the
     * menu popup reads it.
     */
    private var islike: Boolean = false
    /**
     * Label text for the chosen class type, sent to the payment dialog. Its default pairs with
     * class_type 2.
     */
    private var classType: String = "1 v 4"
    private var class_type: Int? = 2
    /**
     * The price string setPrice returns for the current class type, passed to showPayV2.
     */
    var money: String? = null
    override fun showIsColl(collBean: CollBean) {
        islike = collBean.collected
    }

    override fun showCollSucc() {
        // Flips locally instead of refetching, so it is correct only if islike started from
        // showIsColl.
        islike = !islike

    }


    private fun doMenu() {
        // A new popup is built on each tap, so it shows the latest islike.
        LiveMenuPop(this, islike).run {
            setOnLiveMenuListenner(object : LiveMenuPop.OnLiveMenuListenner {
                override fun onLike() {
                    if (this@CourseDetailKcActivity.isLogin()) {
                        // Favouriting needs a login. courseId is sent as text, and a null id stays
                        // null.
                        mPresenter.coll(6, courseId?.toString())
                    }
                }

                override fun onShare() {
                    doShare(supportFragmentManager, null)
                }

            })
            // The popup is anchored to the view_pop_view view from the layout.
            showPopupWindow(findViewById(R.id.view_pop_view))

        }

    }





}
