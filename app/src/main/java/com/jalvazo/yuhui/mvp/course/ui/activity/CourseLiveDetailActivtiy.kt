/*
 * Shows the detail screen for one live course and lets the user pick a class type and volume, book
 * a teacher or trial, favourite the course and share it. The companion launchers put the course
 * id, entry type and optional teacher data into extras, which getBundleExtras copies into fields.
 * The presenter receives cid and curriculum_type by value when it is built, so those fields must
 * already be filled when initPresenter runs. showDetailData stores the loaded CourLiveBean, fills
 * the tabbed pager and sets the default price. The selection dialog then rewrites price, fascicle
 * and order_type on both the activity and that shared bean before routing to a booking screen.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener
import cn.sharesdk.sina.weibo.SinaWeibo
import cn.sharesdk.tencent.qzone.QZone
import cn.sharesdk.wechat.friends.Wechat
import cn.sharesdk.wechat.moments.WechatMoments

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.course.CourLiveBean
import com.jalvazo.yuhui.bean.course.FavBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.event.SelectClass
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.http.api.Wap
import com.jalvazo.yuhui.mvp.course.adapter.CourseDetailFragmentAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveDetailModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveDetailPresenter
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveAssessFragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveDirFragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveTeacherFragment
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.util.setPrice
import com.jalvazo.yuhui.view.LiveMenuPop
import com.jalvazo.yuhui.view.LiveYueKeOneDialog
import com.jalvazo.yuhui.view.SelectLiveClassDialog
import com.jalvazo.yuhui.view.ShareDialog
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.flyco.tablayout.listener.OnTabSelectListener

import kotlinx.android.synthetic.main.activity_live_course_detail.*

import org.greenrobot.eventbus.EventBus
import org.jetbrains.anko.sdk27.coroutines.onClick
import org.jetbrains.anko.support.v4.onPageChangeListener

import timber.log.Timber
import com.jalvazo.yuhui.event.EventCode
import com.fdy.common.view.titlebar.widget.CommonTitleBar

/**
 * <pre>
 *     desc   :直播课详情
 * </pre>
 */
class CourseLiveDetailActivtiy : BaseStatusActivity<CourseLiveDetailPresenter>(), CourseLiveDetailContract.View, PlatformActionListener {

    /**
     * Entry types stored under the "TYPE" extra and compared to fromType; NORMAL and TEACHER each
     * choose a different third tab and booking path.
     */
    companion object {
        const val ALREADLY_BUY = 1//已购买
        const val NORMAL = 0//常规入口
        const val TEACHER = 2//老师入口

        /**
         * General entry: a null cid leaves the "cid" key absent, so getBundleExtras reads 0, and
         * curriculum_type is also absent and reads 0.
         */
        fun openActivity(context: Context, cid: Int?) {
            val intent = Intent()
            intent.setClass(context, CourseLiveDetailActivtiy::class.java)
            val bundle = Bundle()
            cid?.let {
                bundle.putInt("cid", it)
            }
            bundle.putInt("TYPE", NORMAL)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * General entry that also carries the course type, which is passed on to the presenter and
         * the catalogue tab.
         */
        fun openActivity(context: Context, cid: Int, curriculum_type: Int) {
            val intent = Intent()
            intent.setClass(context, CourseLiveDetailActivtiy::class.java)
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("TYPE", NORMAL)
            bundle.putInt("curriculum_type", curriculum_type)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

        /**
         * Teacher entry: TYPE is TEACHER, so the screen shows the assessment tab and books
         * straight with this teacher_id; null teacher_id or hxid leaves those keys absent.
         */
        fun openActivityFromTeacher(context: Context, cid: Int, teacher_id: Int?, hxid: String?) {
            val intent = Intent()
            intent.setClass(context, CourseLiveDetailActivtiy::class.java)
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            teacher_id?.let { bundle.putInt("teacher_id", it) }
            hxid?.let { bundle.putString("hxid", it) }
            bundle.putInt("TYPE", TEACHER)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }

    }

    /**
     * Filled from the extras in getBundleExtras before the presenter and tabs use them.
     */
    private var cid: Int = 0 //课程id
    private var hxid: String? = null //咨询会话id
    private var curriculum_type: Int = 0 //课程类型
    /**
     * Reads 0 when the extra is missing, because getInt without a default returns 0.
     */
    private var teacher_id: Int = 0
    private var fromType: Int = 0//入口

    /**
     * The same list instance is handed to the adapter and refilled in showDetailData; the
     * ArrayList casts there hold because mutableListOf builds an ArrayList.
     */
    private var mFragments: MutableList<Fragment>? = null
    private var mTitles = arrayOf<String>()
    private var mAdapterViewPager: CourseDetailFragmentAdapter? = null

    var isYuyue: Boolean = false//是否已预约
    private var islike: Boolean = false//是否已收藏
    /**
     * Copied from the loaded bean; no other shown code here reads it.
     */
    private var if_appm: Int? = null//是否购买过

    /**
     * Price string of the current selection, handed to the booking screens and copied into
     * courLiveBean.price.
     */
    var price: String? = null//价格 买时候传过去
    /**
     * Volume code chosen in the dialog: 0 means the full set, 2 the first volume and 3 the second,
     * as matched in the price switch.
     */
    var fascicle: Int? = null // 课程期数
    var coursePeopleType: Int? = null //课程类型

    override fun getLayoutResID(): Int = R.layout.activity_live_course_detail

    override fun initPresenter(savedInstanceState: Bundle?) {
        // cid and curriculum_type are copied into the presenter here, so later changes to these
        // fields do not reach it.
        mPresenter = CourseLiveDetailPresenter(CourseLiveDetailModel(), this, cid, curriculum_type)
    }

    //获取传递过来的参数
    override fun getBundleExtras(extras: Bundle?) {
        // Missing keys fall back to cid 0, curriculum_type 0, TYPE NORMAL, teacher_id 0 and hxid
        // null.
        extras?.apply {
            cid = getInt("cid", 0)
            curriculum_type = getInt("curriculum_type", 0)
            fromType = getInt("TYPE", NORMAL)
            teacher_id = getInt("teacher_id")
            hxid = getString("hxid")
        }
    }

    /**
     * The adapter starts with an empty list; the pages are added only when showDetailData delivers
     * the course.
     */
    override fun initData(savedInstanceState: Bundle?) {
        mFragments = mutableListOf()
        mAdapterViewPager = CourseDetailFragmentAdapter(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        // A limit of 3 keeps all three tab pages alive while the user moves between them.
        viewPager.offscreenPageLimit = 3
    }

    override fun _initView() {
    }

    override fun initListener() {
        // The left button closes the screen; the right button opens the favourite and share menu.
        titleBar.setListener { v, action, extra ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
                CommonTitleBar.ACTION_RIGHT_BUTTON -> doMenu()
            }
        }

        tv_more.onClick {
            //老师详情页
            TeacherDetailActivity.openActivity(this@CourseLiveDetailActivtiy, teacher_id)
        }

        // From the NORMAL entry the choice leads to the teacher booking screen (type 1); from the
        // TEACHER entry it opens the booking dialog for this teacher (type 3); other entry types
        // do nothing.
        tv_reseve.onClick {
            //预约哪个老师的
            if (fromType == NORMAL) {
                showSelectPatDialog(1, null)
            } else if (fromType == TEACHER) {
                showSelectPatDialog(3, teacher_id)
            }
        }

        // Type 0 only records the class and volume and closes the dialog.
        tv_select_class.onClick { showSelectPatDialog(0, null) }
        tv_select_course.onClick { showSelectPatDialog(0, null) }

        tv_filter.onClick {
            // Goes with the current selection, so fascicle and order_type are still null if the
            // user has not opened the dialog yet.
            YuyueTeacherActivity.openActivity(this@CourseLiveDetailActivtiy, cid, fascicle, order_type, price, tv_course_name.text.toString(), courLiveBean)
        }

        tab.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // tv_filter is shown only on the third tab (index 2, "讲师") of the NORMAL entry;
                // both the tab bar and the pager swipe listener apply the rule, since either can
                // change the page.
                if (fromType == NORMAL && position == 2) tv_filter.visibility = View.VISIBLE else tv_filter.visibility = View.GONE
            }

            override fun onTabReselect(position: Int) {

            }
        })
        viewPager.onPageChangeListener {
            onPageSelected {
                if (fromType == NORMAL && it == 2) tv_filter.visibility = View.VISIBLE else tv_filter.visibility = View.GONE
            }
        }
        tv_advisory.onClick {
            if (UserInfoSp.instance.isLogin() && !hxid.isNullOrEmpty()) {
            }
        }
    }

    /**
     * Labels shown before any selection; the dialog replaces them and showDetailData reuses part2
     * in the course name.
     */
    private var part1: String = "1 v 4"
    private var part2: String = "全册"
    /**
     * Class type from the dialog: 1 picks the "v4" price fields and 2 picks the plain ones; null
     * until a selection is made.
     */
    var order_type: Int? = null// 课程类型
    var courLiveBean: CourLiveBean? = null

    // 显示选择类型和课程的对话框
    fun showSelectPatDialog(yuYueType: Int, teacherId: Int?) {
        if (yuYueType != NORMAL) {
            //先判断是否登录
            if (!isLogin()) {
                return
            }
        }
        // Before the course has loaded, the lesson counts fall back to empty strings.
        val liveClassDialog = SelectLiveClassDialog.newInstance(part1, part2, courLiveBean?.part_1_nums
                ?: "", courLiveBean?.part_2_nums ?: "", courLiveBean?.part_all_nums ?: "")
        liveClassDialog.show(supportFragmentManager, "class_dialog")
        liveClassDialog.onSlelectItemListenner = object : SelectLiveClassDialog.OnSlelectItemListenner {
            override fun onSlelectItem(one: String?, order_type: Int?, two: String?, fascicle: Int?) {
                // A null label becomes the text "null" through toString.
                part1 = one.toString()
                part2 = two.toString()
                this@CourseLiveDetailActivtiy.order_type = order_type
                // fascicle is written to both the activity and the bean, so screens launched with
                // either one see the same volume.
                this@CourseLiveDetailActivtiy.fascicle = fascicle

                //更新courLiveBean
                courLiveBean?.fascicle = fascicle

                //选择班型
                SpanUtils.with(tv_select_class)
                        .append("选择班型：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append(one.toString())
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()

                //选择课程
                SpanUtils.with(tv_select_course)
                        .append("选择课程：")
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                        .append(two.toString())
                        .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                        .create()

                //显示该班型的价格
                coursePeopleType = order_type
                // The event carries the new volume and class type and is posted before the price
                // fields are updated.
                EventBus.getDefault().post(BaseEvent(EventCode.SELECT_BANXING, SelectClass(fascicle, order_type)))
                // order_type chooses the price family and fascicle the volume. For example,
                // order_type 1 with fascicle 2 uses part_1v4_price and adds "上册" to the name. Any
                // other pair leaves the price, the name and courLiveBean.price as they were.
                when (order_type) {
                    2 -> {
                        when (fascicle) {
                            0 -> {
                                tv_price.setPrice(tv_price_cx, courLiveBean?.part_all_price, courLiveBean?.part_all_price_cx)
                                tv_course_name.text = "课程名称：${courLiveBean?.title ?: ""}全册"
                                price = courLiveBean?.part_all_price
                                courLiveBean?.price = price
                            }
                            2 -> {
                                tv_price.setPrice(tv_price_cx, courLiveBean?.part_1_price, courLiveBean?.part_1_price_cx)
                                tv_course_name.text = "课程名称：${courLiveBean?.title ?: ""}上册"
                                price = courLiveBean?.part_1_price
                                courLiveBean?.price = price
                            }
                            3 -> {
                                tv_price.setPrice(tv_price_cx, courLiveBean?.part_2_price, courLiveBean?.part_2_price_cx)
                                tv_course_name.text = "课程名称：${courLiveBean?.title ?: ""}下册"
                                price = courLiveBean?.part_2_price
                                courLiveBean?.price = price
                            }
                        }
                    }
                    1 -> {
                        when (fascicle) {
                            0 -> {
                                tv_price.setPrice(tv_price_cx, courLiveBean?.part_allv4_price, courLiveBean?.part_allv4_price_cx)
                                tv_course_name.text = "课程名称：${courLiveBean?.title ?: ""}全册"
                                price = courLiveBean?.part_allv4_price
                                courLiveBean?.price = price
                            }
                            2 -> {
                                tv_price.setPrice(tv_price_cx, courLiveBean?.part_1v4_price, courLiveBean?.part_1v4_price_cx)
                                tv_course_name.text = "课程名称：${courLiveBean?.title ?: ""}上册"
                                price = courLiveBean?.part_1v4_price
                                courLiveBean?.price = price
                            }
                            3 -> {
                                tv_price.setPrice(tv_price_cx, courLiveBean?.part_2v4_price, courLiveBean?.part_2v4_price_cx)
                                tv_course_name.text = "课程名称：${courLiveBean?.title ?: ""}下册"
                                price = courLiveBean?.part_2v4_price
                                courLiveBean?.price = price
                            }
                        }
                    }
                }
                // Each branch except the rejected trial closes the dialog before moving on, and
                // each booking screen gets the updated name, price and bean.
                when (yuYueType) {
                    0 -> {
                        liveClassDialog.dismiss()
                    }
                    1 -> {
                        liveClassDialog.dismiss()
                        YuyueTeacherActivity.openActivity(this@CourseLiveDetailActivtiy, cid, fascicle, order_type, price, tv_course_name.text.toString(), this@CourseLiveDetailActivtiy.courLiveBean)
                    }
                    2 -> {
                        // A trial cannot be booked for the 1v4 type; the dialog stays open so
                        // another class type can be picked.
                        if (order_type == 1) {
                            showMessage("您好，试听不支持1V4预约")
                        } else {
                            liveClassDialog.dismiss()
                            LiveYueKeOneDialog.newInstanceShiTing(coursePeopleType, teacherId, tv_course_name.text.toString(), this@CourseLiveDetailActivtiy.courLiveBean, cid).show(supportFragmentManager, "yuekeone")
                        }

                    }
                    3 -> {
                        liveClassDialog.dismiss()
                        LiveYueKeOneDialog.newInstanceNormal(coursePeopleType, teacherId, tv_course_name.text.toString(), this@CourseLiveDetailActivtiy.courLiveBean, cid).show(supportFragmentManager, "yuekeone")
                    }
                }
            }

        }
    }

    /**
     * 进来获取数据
     */
    override fun showDetailData(courLiveBean: CourLiveBean) {

        // The three pages are rebuilt on every call and the titles follow the same order; an entry
        // type other than NORMAL or TEACHER leaves the pager empty.
        when (fromType) {
            NORMAL -> {
                mFragments?.clear()
                (mFragments as ArrayList<Fragment>).add(TextContentFragment.newInstance(courLiveBean.content))
                (mFragments as ArrayList<Fragment>).add(CourseLiveDirFragment.newInstance(cid, curriculum_type))
                (mFragments as ArrayList<Fragment>).add(CourseLiveTeacherFragment.newInstance(cid, order_type))
                mTitles = arrayOf("课程介绍", "目录", "讲师")
                mAdapterViewPager?.updateData(mFragments)
                tab.setViewPager(viewPager, mTitles)//顶部tab
            }
            TEACHER -> {
                mFragments?.clear()
                (mFragments as ArrayList<Fragment>).add(TextContentFragment.newInstance(courLiveBean.content))
                (mFragments as ArrayList<Fragment>).add(CourseLiveDirFragment.newInstance(cid, curriculum_type))
                (mFragments as ArrayList<Fragment>).add(CourseLiveAssessFragment.newInstance(cid, teacher_id, fromType != TEACHER))
                mTitles = arrayOf("课程介绍", "目录", "评价")
                mAdapterViewPager?.updateData(mFragments)
                tab.setViewPager(viewPager, mTitles)//顶部tab
            }
        }

        // Kept for the selection dialog, which later changes its fascicle and price in place.
        this.courLiveBean = courLiveBean

        if_appm = courLiveBean.if_appm

        SpanUtils.with(tv_collection_count)
                .append("收藏：")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append(courLiveBean.favorite.toString())
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()

        //图片
        GlideImageLoader.displayImageUrlPlaceholder(this@CourseLiveDetailActivtiy, courLiveBean.thumb, iv_detail_bg, CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5F)))

        // The default header pairs part2 with the 1v4 full-set price, to match the default part1
        // label "1 v 4". On every call the price goes back to part_allv4_price, whatever was
        // selected before.
        tv_course_name.text = "课程名称：${courLiveBean.title}$part2"
        tv_price.setPrice(tv_price_cx, courLiveBean.part_allv4_price, courLiveBean.part_allv4_price_cx)
        price = courLiveBean.part_allv4_price//默认全册

        tv_level.text = "等级: ${courLiveBean.level}"
        tv_jieduan.text = "阶段: ${courLiveBean.phase}"

        SpanUtils.with(tv_select_class)
                .append("选择班型：")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append(part1)
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()

        SpanUtils.with(tv_select_course)
                .append("选择课程：")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
                .append("$part2${courLiveBean.part_all_nums}节")
                .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
                .create()

        // The not-bought controls are shown and booking is enabled whatever if_appm holds.
        group_buy.visibility = View.GONE
        group_no_buy.visibility = View.VISIBLE
        tv_reseve.isEnabled = true
    }

    /**
     * 收藏课程
     */
    override fun showFav(favBean: FavBean?) {
        // Marks the course as favourited whatever favBean contains, including null.
        islike = true
    }

    /**
     * 收藏成功
     */
    override fun favSucc() {
        islike = true
        DialogUtils.showTipDialog(supportFragmentManager, "收藏成功")
    }

    //取消课程收藏
    override fun unfavSucc() {
        islike = false
        DialogUtils.showTipDialog(supportFragmentManager, "取消收藏", R.drawable.ic_tip_dialog_error)
    }

    /**
     * 右上角菜单弹窗
     */
    private fun doMenu() {
        // The menu is built from islike as it stands when opened; islike changes only in the fav
        // callbacks.
        val pop = LiveMenuPop(this@CourseLiveDetailActivtiy, islike)
        pop.setOnLiveMenuListenner(object : LiveMenuPop.OnLiveMenuListenner {
            override fun onShare() {
                doShare()
            }

            // Without login nothing happens; otherwise the request follows islike, and the result
            // reaches favSucc or unfavSucc.
            override fun onLike() {
                if (isLogin()) {
                    if (islike) {
                        mPresenter.unfav()
                    } else {
                        mPresenter.fav()
                    }
                }
            }

        })
        pop.showPopupWindow(view_pop_view)
    }

    /**
     * Each share type builds its own ShareParams and passes this activity as the listener, so
     * results arrive in onCancel, onError and onComplete.
     */
    private fun doShare() {
        val dialog: ShareDialog = ShareDialog.newInstance()
        dialog.show(supportFragmentManager, "shareDialog")
        dialog.setOnShareListenner(object : ShareDialog.OnShareListenner {
            override fun onShare(type: ShareDialog.ShareType) {
                when (type) {
                    ShareDialog.ShareType.WECHAT -> {
                        // WeChat friends get a webpage card with a title, text, link and the
                        // launcher icon as a bitmap.
                        val sp = Platform.ShareParams()
                        sp.setShareType(Platform.SHARE_WEBPAGE)
                        sp.setTitle(Wap.COMMON_SHARE_TITLE)
                        sp.setText(Wap.COMMON_SHARE_CONTENT)
                        sp.setUrl(Wap.COMMON_SHARE)
                        sp.setText(Wap.COMMON_SHARE_CONTENT)
                        //ic_launcher
                        sp.setImageData(ImageUtils.getBitmap(R.mipmap.ic_launcher))
                        ShareUtils.share(sp, Wechat.NAME, this@CourseLiveDetailActivtiy)
                    }
                    ShareDialog.ShareType.QQZONE -> {
                        // QZone takes the link through setTitleUrl and sets no share type.
                        val sp = Platform.ShareParams()
                        sp.setTitle(Wap.COMMON_SHARE_TITLE)
                        sp.setTitleUrl(Wap.COMMON_SHARE)
                        sp.setText(Wap.COMMON_SHARE_CONTENT)
                        sp.setImageData(ImageUtils.getBitmap(R.mipmap.ic_launcher))
                        ShareUtils.share(sp, QZone.NAME, this@CourseLiveDetailActivtiy)
                    }
                    ShareDialog.ShareType.WECHAT_CIRCLE -> {
                        val sp = Platform.ShareParams()
                        sp.setShareType(Platform.SHARE_WEBPAGE)
                        sp.setTitle(Wap.COMMON_SHARE_TITLE)
                        sp.setUrl(Wap.COMMON_SHARE)
                        sp.setText(Wap.COMMON_SHARE_CONTENT)
                        sp.setImageData(ImageUtils.getBitmap(R.mipmap.ic_launcher))
                        ShareUtils.share(sp, WechatMoments.NAME, this@CourseLiveDetailActivtiy)
                    }
                    ShareDialog.ShareType.WEIBO -> {
                        // Weibo gets only text, with the link appended to the content.
                        val sp = Platform.ShareParams()
                        sp.setText(Wap.COMMON_SHARE_CONTENT + Wap.COMMON_SHARE)
                        ShareUtils.share(sp, SinaWeibo.NAME, this@CourseLiveDetailActivtiy)
                    }
                    else -> {
                    }
                }
            }

        })
    }

    /**
     * 授权回调
     * 取消分享
     */
    override fun onCancel(platform: Platform?, action: Int) {
        // Cancel and error are only logged and nothing is shown to the user.
        Timber.d("分享取消")
    }

    /**
     * 授权回调
     * 分享失败
     */
    override fun onError(platform: Platform?, action: Int, t: Throwable?) {
        Timber.d("分享出错")
    }

    /**
     * 授权回调
     * 授权成功
     */
    override fun onComplete(platform: Platform?, action: Int, data: HashMap<String, Any>?) {
        // Any completed platform action is reported as a successful share.
        showMessage("分享成功")
    }

}
