/*
 * Shows a live course's detail page with the bought-state group visible and plays its lesson
 * videos. openActivity passes the course id as determine_id, which is read from the extras and
 * handed to the presenter. The presenter answers through showDetailData, which fills three
 * ViewPager tabs, the course and teacher info and a countdown to the class start. The title-bar
 * menu toggles the favourite through the presenter and its callbacks keep islike current. Sharing
 * goes through ShareSDK with this activity as the result listener, and an EventBus START_VIDEO
 * event swaps the cover image for the video player.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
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
import com.jalvazo.yuhui.bean.course.CourseLiveBuyBean
import com.jalvazo.yuhui.bean.course.FavBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.event.VideoEvent
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.http.api.Wap
import com.jalvazo.yuhui.mvp.course.adapter.CourseDetailFragmentAdapter
import com.jalvazo.yuhui.mvp.course.contract.CourseLiveDetailBuyContract
import com.jalvazo.yuhui.mvp.course.model.CourseLiveDetailBuyModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseLiveDetailBuyPresenter
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveAssessFragment
import com.jalvazo.yuhui.mvp.course.ui.fragment.CourseLiveDirBuyFragment
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.util.DialogUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.video.JZMediaIjk
import com.jalvazo.yuhui.view.LiveMenuPop
import com.jalvazo.yuhui.view.ShareDialog
import com.jalvazo.yuhui.view.timedown.view.TimeDownView
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.ImageUtils
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.TimeUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.hyphenate.EMCallBack
import com.hyphenate.chat.EMClient

import kotlinx.android.synthetic.main.activity_live_course_detail_buy.*

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick

import timber.log.Timber
import com.jalvazo.yuhui.event.EventCode
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class CourseLiveDetailBuyActivtiy : BaseStatusActivity<CourseLiveDetailBuyPresenter>(),
    CourseLiveDetailBuyContract.View, PlatformActionListener {


    /**
     * Page mode values; openActivity always writes NORMAL under the "TYPE" key.
     */
    companion object {
        const val NORMAL = 0
        const val ALREADLY_BUY = 1
        const val TEACHER = 2

        /**
         * Starts the screen through AppManager, so no caller Activity context is needed to launch
         * it.
         */
        fun openActivity(
            context: Context,
            determine_id: Int
        ) {
            val intent = Intent()
            intent.setClass(context, CourseLiveDetailBuyActivtiy::class.java)
            val bundle = Bundle()
            bundle.putInt("determine_id", determine_id)

            bundle.putInt("TYPE", NORMAL)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_live_course_detail_buy
    }

    override fun useEventBus(): Boolean {
        return true
    }

    /**
     * Course id from the intent; the presenter is built with it in initPresenter, so it has to be
     * read from the extras first.
     */
    private var determine_id: Int? = null
    private var teacher_id: Int? = null

    override fun getBundleExtras(extras: Bundle?) {
        // Yields null when the extras are missing and 0 when the key is absent.
        determine_id = extras?.getInt("determine_id", 0)

    }

    override fun _initView() {
        // INVISIBLE rather than GONE keeps the player's space in the layout while the cover image
        // shows instead.
        lly_video.visibility = View.INVISIBLE
        iv_detail_bg.visibility = View.VISIBLE
        jz_videoplayer.setMediaInterface(JZMediaIjk::class.java)
        // Gives the player a 16:9 shape.
        jz_videoplayer.widthRatio = 16
        jz_videoplayer.heightRatio = 9
        group_buy.visibility = View.VISIBLE
        group_no_buy.visibility = View.GONE
    }

    /**
     * One list shared with the adapter: it starts empty and showDetailData refills it in place.
     */
    private var mFragments: MutableList<Fragment>? = null
    private var mAdapterViewPager: CourseDetailFragmentAdapter? = null
    private var mTitles = arrayOf<String>()

    override fun initData(savedInstanceState: Bundle?) {
        mFragments = ArrayList()
        mAdapterViewPager = CourseDetailFragmentAdapter(
            supportFragmentManager,
            mFragments
        )
        viewPager.adapter = mAdapterViewPager
        // With only three tabs, a limit of 3 keeps every tab fragment alive while paging.
        viewPager.offscreenPageLimit = 3

    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseLiveDetailBuyPresenter(CourseLiveDetailBuyModel(), this, determine_id)
    }

    override fun initListener() {

        // 2: left button, 4: right button
        titleBar.setListener { _, action, _ ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
                CommonTitleBar.ACTION_RIGHT_BUTTON -> {
                    doMenu()
                }
            }
        }

        tv_more.onClick {
            teacher_id?.run {
                TeacherDetailActivity.openActivity(this@CourseLiveDetailBuyActivtiy, this)
            }
        }

        tv_advisory.onClick {
            if (UserInfoSp.instance.isLogin()) {
                teacher_id?.let {
                }
            }
        }
    }

    /**
     * Logs into the chat service with the stored hx_id. An empty id stops the flow with a message
     * before any login call is made.
     */
    private fun chat() {
        val userId = UserInfoSp.instance.hx_id
        if (TextUtils.isEmpty(userId)) {
            showMessage("未获取到登录用户信息,请重新登录后尝试")
            return
        }
        val isLogin = EMClient.getInstance().isLoggedInBefore
        EMClient.getInstance().login(userId, "<CHAT_PASSWORD>", object : EMCallBack {

            override fun onSuccess() {
                loginChat(userId)
            }

            // Any code other than 200 is shown to the user with its message and stops the flow.
            override fun onError(code: Int, message: String) {
                // 200: the user is already logged in
                if (code == 200) {
                    loginChat(userId)
                } else {
                    showMessage("登录聊天服务器失败:[$code]$message")
                }
            }

            override fun onProgress(progress: Int, status: String) {

            }
        })
    }

    private fun loginChat(userId: String?) {
    }

    /**
     * Course id from the detail data, used for the favourite calls and the tab fragments; it stays
     * null until showDetailData runs.
     */
    private var c_id: Int? = null
    /**
     * Current favourite state. The menu reads it, and only the presenter callbacks change it.
     */
    private var islike: Boolean = false

    /**
     * Opens the menu with the current favourite state. A like tap sends unfav when islike is true
     * and fav otherwise, and only when isLogin() passes; islike changes later in favSucc or
     * unfavSucc, not here.
     */
    private fun doMenu() {
        val pop = LiveMenuPop(this, islike)
        pop.setOnLiveMenuListenner(object : LiveMenuPop.OnLiveMenuListenner {
            override fun onLike() {
                if (isLogin()) {
                    if (islike) mPresenter.unfav(c_id) else mPresenter.fav(c_id)
                }
            }

            override fun onShare() {
                doShare()
            }
        })

        pop.showPopupWindow(view_pop_view)
    }

    /**
     * The share result comes back to onComplete, onCancel or onError because this activity is
     * passed as the listener.
     */
    private fun doShare() {
        val shareDialog = ShareDialog.newInstance()
        shareDialog.show(supportFragmentManager, "shareDialog")
        shareDialog.setOnShareListenner { type ->
            when (type) {
                ShareDialog.ShareType.WECHAT -> {
                    val wechatParam = Platform.ShareParams()
                    wechatParam.shareType = Platform.SHARE_WEBPAGE
                    wechatParam.title = Wap.COMMON_SHARE_TITLE
                    wechatParam.text = Wap.COMMON_SHARE_CONTENT
                    wechatParam.url = Wap.COMMON_SHARE
                    wechatParam.text = Wap.COMMON_SHARE_CONTENT
                    wechatParam.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                    ShareUtils.share(wechatParam, Wechat.NAME, this)

                }

                // QZone takes the link as titleUrl, not as url like the WeChat branches.
                ShareDialog.ShareType.QQZONE -> {
                    val qqParam = Platform.ShareParams()
                    qqParam.title = Wap.COMMON_SHARE_TITLE
                    qqParam.titleUrl = Wap.COMMON_SHARE
                    qqParam.text = Wap.COMMON_SHARE_CONTENT
                    qqParam.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                    ShareUtils.share(qqParam, QZone.NAME, this)

                }

                ShareDialog.ShareType.WECHAT_CIRCLE -> {
                    val wechatCircleParam = Platform.ShareParams()
                    wechatCircleParam.shareType = Platform.SHARE_WEBPAGE
                    wechatCircleParam.title = Wap.COMMON_SHARE_TITLE
                    wechatCircleParam.url = Wap.COMMON_SHARE
                    wechatCircleParam.text = Wap.COMMON_SHARE_CONTENT
                    wechatCircleParam.imageData = ImageUtils.getBitmap(R.mipmap.ic_launcher)
                    ShareUtils.share(wechatCircleParam, WechatMoments.NAME, this)

                }

                // Weibo gets only text, so the share link is joined onto the content text.
                ShareDialog.ShareType.WEIBO -> {
                    val weibo = Platform.ShareParams()
                    weibo.text = Wap.COMMON_SHARE_CONTENT + Wap.COMMON_SHARE
                    ShareUtils.share(weibo, SinaWeibo.NAME, this)

                }
                else -> {}
            }
        }
    }

    /**
     * Fills the whole page from one server answer. It also keeps c_id and teacher_id for later
     * favourite, menu and teacher-detail actions.
     */
    override fun showDetailData(courLiveBean: CourseLiveBuyBean) {
        c_id = courLiveBean.courses_id
        teacher_id = courLiveBean.teacher_id

        // Clearing first means a second call replaces the three tabs instead of adding three more.
        mFragments?.clear()

        (mFragments as ArrayList<Fragment>).add(TextContentFragment.newInstance(courLiveBean.content))
        (mFragments as ArrayList<Fragment>).add(
            CourseLiveDirBuyFragment.newInstance(
                null,
                c_id,
                determine_id
            )
        )
        (mFragments as ArrayList<Fragment>).add(
            CourseLiveAssessFragment.newInstance(
                c_id,
                courLiveBean.teacher_id, true
            )
        )


        mTitles = arrayOf(
            "课程介绍",
            "目录",
            "评价"
        )

        // Titles follow the fragment order: intro text, lesson list, reviews.
        mAdapterViewPager?.updateData(mFragments)
        tab.setViewPager(viewPager, mTitles)

        // Two colour runs: a grey label, then the favourite count in orange.
        SpanUtils.with(tv_collection_count)
            .append("收藏：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(courLiveBean.favorite.toString())
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()

        GlideImageLoader.displayImageUrlPlaceholder(
            this,
            courLiveBean.thumb,
            iv_detail_bg,
            CenterCrop(),
            RoundedCorners(ConvertUtils.dp2px(5f))
        )
        tv_course_name.text = "课程名称：${courLiveBean.title}"
        tv_class_time.text = "上课时间：${courLiveBean.start_time}"
        tv_price.text = "¥ ${courLiveBean.price}"
        tv_level.text = "等级: ${courLiveBean.level}"
        tv_jieduan.text = "阶段: ${courLiveBean.phase}"


        tv_teacher_name.text = courLiveBean.teacher_nickname
        tv_teancher_course_name.text = courLiveBean.teacher_phase
        tv_teancher_coach_count.text = "辅导：${courLiveBean.teacher_stu_num}"
        tv_teancher_score.text = "评分：${courLiveBean.teacher_score}"
        tv_info.text = courLiveBean.teacher_desc

        // Only the exact string "1" shows the badge; any other value, null included, hides it.
        if (courLiveBean.teacher_shiming == "1") {
            iv_teacher_verified.visibility = View.VISIBLE
        } else {
            iv_teacher_verified.visibility = View.GONE
        }

        if (courLiveBean.teacher_zizhi == "1") {
            iv_teacher_zizhi.visibility = View.VISIBLE
        } else {
            iv_teacher_zizhi.visibility = View.GONE
        }

        GlideImageLoader.displayImageUrlPlaceholder(
            this,
            courLiveBean.teacher_avatar,
            iv_info,
            CenterCrop(),
            RoundedCorners(ConvertUtils.dp2px(5f))
        )

        // A missing start time hides the countdown row and ends the method, so no time parse is
        // tried.
        val start_time = courLiveBean.start_time
        if (start_time.isNullOrEmpty()) {
            lly_time.visibility = View.GONE
        }

        if (start_time.isNullOrEmpty()) {
            return
        }

        // Parsed by TimeUtils.string2Millis with its default format. For a start ten minutes
        // ahead, the countdown runs from now for ten minutes and then onEnd hides the row; a start
        // already past hides it at once.
        if (TimeUtils.getNowMills() > TimeUtils.string2Millis(start_time)) {
            lly_time.visibility = View.GONE
        } else {
            lly_time.visibility = View.VISIBLE
            cv_countView.setStartAndEndTime(
                TimeUtils.getNowMills(),
                TimeUtils.string2Millis(start_time)
            )
            cv_countView.setOnTimeStatusChangeListener(object :
                TimeDownView.OnTimeStatusChangeListener {
                override fun onEnd() {
                    lly_time.visibility = View.GONE
                }

                override fun onStatusChanged(p0: Int, p1: Int) {
                }
            })
        }
    }

    /**
     * Marks the course as liked whenever the presenter calls this, whatever favBean holds.
     */
    override fun showFav(favBean: FavBean?) {
        islike = true
    }

    /**
     * Keeps islike in step after a successful fav, so the next menu tap sends unfav.
     */
    override fun favSucc() {
        islike = true
        DialogUtils.showTipDialog(supportFragmentManager, "收藏成功")

    }

    override fun unfavSucc() {
        islike = false
        DialogUtils.showTipDialog(
            supportFragmentManager,
            "取消收藏",
            R.drawable.ic_tip_dialog_error
        )

    }


    /**
     * Runs on the main thread because it changes view visibility and starts playback.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        when (baseEvent.code) {
            // 25: play the selected lesson video
            EventCode.START_VIDEO -> {
                // The payload is cast without a check, so START_VIDEO events must carry a
                // VideoEvent.
                val videoEvent = baseEvent.t as VideoEvent
                val position = videoEvent.position
                // position indexes into paths. A null position or a null entry leaves the cover
                // shown and plays nothing.
                position?.run {
                    val path = videoEvent.paths?.get(this)
                    path?.run {
                        lly_video.visibility = View.VISIBLE
                        iv_detail_bg.visibility = View.INVISIBLE
                        // Loads the lesson's video URL with its title before starting playback.
                        jz_videoplayer.setUp(path.curriculum_video, path.curriculum_title)
                        jz_videoplayer.startVideo()
                    }
                }

            }
        }
    }

    /**
     * Called by ShareSDK for the share started in doShare; only success reaches the user, while
     * cancel and error are only logged.
     */
    override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
        showMessage("分享成功")
    }

    override fun onCancel(platform: Platform, i: Int) {
        Timber.d("分享取消")
    }

    override fun onError(platform: Platform, i: Int, throwable: Throwable) {
        Timber.d("分享出错")
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown view; the safe call covers the view reference being null at this
        // point.
        cv_countView?.onDestory()
    }

}
