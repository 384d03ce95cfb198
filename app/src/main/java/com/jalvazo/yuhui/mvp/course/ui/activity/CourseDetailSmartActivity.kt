/*
 * Shows the detail page of one course and lets the user book it, contact someone, open the
 * teacher's page, favorite it or share it. The course id arrives as a launch extra and is handed
 * to the presenter when it is created. The presenter answers through showDetailData, showIsColl,
 * showCollSucc and paySucc. showDetailData stores the teacher id, price and title in fields that
 * the button handlers read later, so those handlers use whatever values the last detail callback
 * left, or null before one arrives.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CourseSmartDetailBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailSmartContract
import com.jalvazo.yuhui.mvp.course.model.CourseDetailSmartModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseDetailSmartPresenter
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.login.ui.MainActivity
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.jalvazo.yuhui.util.ChatUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.doShare
import com.jalvazo.yuhui.view.LiveMenuPop
import com.jalvazo.yuhui.view.MyPayDialogV2
import com.jalvazo.yuhui.view.dialog.YHDialog
import com.jalvazo.yuhui.view.dialog.listenner.IDialog
import com.blankj.utilcode.util.SnackbarUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_course_detail_smart.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick

class CourseDetailSmartActivity : BaseStatusActivity<CourseDetailSmartPresenter>(), CourseDetailSmartContract.View {
    companion object {
        /**
         * The given context only names the target class; the launch goes through AppManager, and
         * the empty bundle passed to putExtras adds no keys, so the "id" extra is the only data
         * sent.
         */
        fun openActivity(context: Context,id:Int?) {
            val intent = Intent()
            intent.setClass(context, CourseDetailSmartActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("id", id)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
    /**
     * An absent "id" extra yields 0 rather than null.
     */
    override fun getBundleExtras(extras: Bundle) {
        courseId = extras.getInt("id", 0)
    }
    /**
     * Passed to the presenter in initPresenter, so it holds the launch id only if getBundleExtras
     * has run before that call.
     */
    internal var courseId: Int? = null
    internal var title: String? = null
    internal var price: String? = null
    private var teacher_id: Int? = null

    /**
     * Favorite state given to LiveMenuPop; set from showIsColl and flipped by showCollSucc.
     */
    private var islike = false
    private val mTitles = arrayOf("课程介绍")           //标题
    private val mFragments: MutableList<Fragment>? = ArrayList()            //页面集合
    private var mAdapterViewPager: FragmentPagerAdapter? = null


    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseDetailSmartPresenter(CourseDetailSmartModel(), this,courseId)
    }

    override fun _initView() {
    }

    override fun initListener() {
        titleBar.listener = CommonTitleBar.OnTitleBarListener { view, action, text ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> finish()
                CommonTitleBar.ACTION_RIGHT_BUTTON -> doMenu()
            }

        }
        tv_teacher_more.onClick {
            TeacherDetailV2Activity.openActivity(this@CourseDetailSmartActivity, teacher_id)

        }
        tv_im.onClick {
            ChatUtils.chat(this@CourseDetailSmartActivity)
        }
        tv_reseve.onClick {
            // Free or paid is decided from the price label that showDetailData wrote, not from the
            // price field: a price of "0", null or empty shows "免费" and books directly without the
            // pay dialog.
            if ("免费"==tv_price.text.toString()) {
                mPresenter.apiSWisdomBuy(courseId)
            } else {
                val v = MyPayDialogV2(this@CourseDetailSmartActivity, R.style.pay_dialog)
                v.show()
                v.seMoney("¥" + price)
                v.setTitle(title)
                // A which of 0 calls apiSWisdomBuyAli and 1 calls apiSWisdomBuyWx; any other index
                // does nothing.
                v.setListener(DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        0 -> mPresenter.apiSWisdomBuyAli(courseId)
                        1 -> mPresenter.apiSWisdomBuyWx(courseId)
                    }
                })
            }
        }
        //按老师简介的可见高度限制其行数
        tv_teacher_desc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            // A negative value means the line count has not been worked out yet, so the
            // calculation happens only on the first layout pass where both the height and the line
            // height are positive.
            private var maxLines = -1
            override fun onGlobalLayout() {
                if (maxLines < 0 && tv_teacher_desc.height > 0 && tv_teacher_desc.lineHeight > 0) {  //第一次防止全局重复调用
                    // Integer division drops any partial line, for example a height of 300 px with
                    // a line height of 45 px gives 6 lines.
                    maxLines = tv_teacher_desc.height / tv_teacher_desc.lineHeight
                    tv_teacher_desc.maxLines = maxLines
                }
            }
        })
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_course_detail_smart
    }

    override fun showDetailData(data: CourseSmartDetailBean) {
        teacher_id=data?.teacher_id
        price=data?.price
        title=data?.title
        GlideImageLoader.displayImageUrlPlaceholder(this@CourseDetailSmartActivity,data?.thumb,iv_head, CenterCrop())
        // A price of "99" is shown as "¥ 99 元"; the raw price string is also kept for the pay
        // dialog.
        if ("0" != data?.price && !data?.price.isNullOrEmpty()) tv_price.text = "¥ " + data?.price + " 元"
        else tv_price.text = "免费"
        tv_course_name.text = "课程名称：" + data?.title
        tv_time.text = "开课时间：" + data?.time
        tv_people_number.text =  "${data?.number}人满课"
        SpanUtils.with(tv_buy_count)
                .append("已预约：")
                .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_9092A5))
                .append("${data?.buy_count}人")
                .setForegroundColor(ContextCompat.getColor(App.me(),R.color.txt_FF5D32))
                .create()

        //设置老师信息
        if(data?.teacher_id==0){
            // Only a teacher_id of exactly 0 hides the teacher block; a null id still shows it.
            group_teacher.visibility=View.GONE
        }else{
            group_teacher.visibility=View.VISIBLE
            tv_teacher_name.text = data?.teacher_name
            tv_teacher_desc.text = data?.introduce
        }
        // The avatar loads whether or not the teacher block is visible.
        GlideImageLoader.displayImageUrlPlaceholderBannerRound(this,data?.avatar, iv_teacher_info)


        //添加课程介绍页面
        if (mFragments != null) {
            // Adds the description page to the list that the adapter below is built from; there is
            // one title per page for the tab strip.
            mFragments += TextContentFragment.newInstance(data?.des)
        }

        mAdapterViewPager = AdapterViewPager(this.supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        tab.setViewPager(viewPager, mTitles)
        // Keeps every page alive offscreen, because the limit equals the number of titles.
        viewPager.offscreenPageLimit = mTitles.size
    }

    override fun paySucc() {
        // The dialog cannot be dismissed by tapping outside or pressing back, so its button is the
        // only way out.
        YHDialog.Builder(this,supportFragmentManager)
                .setTag("paySucc")
                .setTitle("课程预约成功")
                .setContent("可在个人中心-我的课程中查看")
                .setCancelableOutSide(false)
                .setCancelable(false)
                .setPositiveButton("我知道了", object : IDialog.OnClickListener {
                    override fun onClick(dialog: IDialog?) {
                        SnackbarUtils.dismiss()
                        // The payment-success event is posted before MainActivity opens, so
                        // listeners get it ahead of the navigation.
                        EventBus.getDefault().post(BaseEvent<Any>(EventCode.COURSE_PAY_SUCC))
                        MainActivity.openActivity(this@CourseDetailSmartActivity, 1)

                    }

                }).show()
    }

    override fun showIsColl(collBean: CollBean) {
        // The !! makes this throw if the bean's collected value is null.
        islike=collBean?.collected!!
    }

    override fun showCollSucc() {
        // The flag is toggled locally on success, with no new query of the server state.
        islike = !islike
    }

    private fun doMenu() {
        val pop = LiveMenuPop(this, islike)
        pop.setOnLiveMenuListenner(object : LiveMenuPop.OnLiveMenuListenner {
            override fun onLike() {
              // The coll request is sent only when isLogin() returns true.
              if(isLogin())  mPresenter.coll(9, courseId?.toString())

            }

            override fun onShare() {
                doShare(this@CourseDetailSmartActivity.supportFragmentManager,null)
            }


        })
        // The popup is anchored to view_pop_view and is built with the favorite state current at
        // the moment of the tap.
        pop.showPopupWindow(view_pop_view)
    }

}
