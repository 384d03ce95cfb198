/*
 * Shows a course's details: it reads the course id from the launch extras, asks the presenter for
 * the course info and the favorite state, and the presenter's callbacks fill the views and update
 * local state. Loading only starts if getBundleExtras has set courseId before initPresenter runs;
 * otherwise courseId stays -1 and nothing is requested. The menu, consult and booking clicks go
 * through a login check first. The menu opens a popup that either shares the course or toggles its
 * favorite state, and the video player's lifecycle is tied to pause and back presses.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.AdapterView

import cn.jzvd.Jzvd
import cn.sharesdk.framework.Platform
import cn.sharesdk.framework.PlatformActionListener

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.course.OpenDetailBean
import com.jalvazo.yuhui.bean.course.TeacherDetailBean
import com.jalvazo.yuhui.bean.stage.PerformPayBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.contract.CourseOpenDetailContract
import com.jalvazo.yuhui.mvp.course.model.CourseOpenDetailModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseOpenDetailPresenter
import com.jalvazo.yuhui.mvp.course.adapter.CourseDetailsAdapter
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.ShareUtils
import com.jalvazo.yuhui.video.JZMediaIjk
import com.fdy.common.base.app.AppManager
import com.qmuiteam.qmui.util.QMUIDisplayHelper
import com.qmuiteam.qmui.widget.popup.QMUIListPopup
import com.qmuiteam.qmui.widget.popup.QMUIPopup

import kotlinx.android.synthetic.main.activity_course_details.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class CourseDetailsActivity : BaseActivity<CourseOpenDetailPresenter>(), CourseOpenDetailContract.View {
    /**
     * Last loaded course, null until showDetailData runs; the booking click and onMore check it
     * before use.
     */
    var bean: OpenDetailBean? = null
    /**
     * Local copy of the favorite state, set only by presenter callbacks; the popup adapter and
     * favCourse read it to decide which way the toggle goes.
     */
    var isFav = false
    override fun perform_pay_ok(bean: PerformPayBean) {
        TODO("not implemented")
    }

    override fun unfavCourseOk() {
        isFav = false
    }

    override fun isFavCourse() {
        isFav = true
    }

    override fun favCourseOk() {
        showMessage("收藏成功")
        isFav = true
    }

    /**
     * Stores the title and thumb into the share fields, so a later shareShow uses the loaded
     * course instead of the defaults.
     */
    override fun showDetailData(bean: OpenDetailBean) {
        hx_username = bean.hx_username
        this.bean = bean
        courseTitle = bean.title
        shareDes = bean.title
        shareUrl = bean.thumb
        // One bold span is applied to both the stage and level texts, covering indexes 0 to 2, the
        // two-character label before the colon.
        val span = StyleSpan(Typeface.BOLD)
        tvCourseDetailsTitle.text = "课程名称：" + bean.title
        // Any phase code other than 20, 30 or 40, for example 10, gets the else label.
        val phaseText = when (bean.phase) {
            20 -> "基础阶段"
            30 -> "提高阶段"
            40 -> "专业阶段"
            else -> "启蒙阶段"
        }
        val span2 = SpannableString("阶段：$phaseText")
        span2.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        phase.setText(span2)
        val level: String
        when (bean.level) {
            2 -> level = "二级"
            3 -> level = "三级"
            4 -> level = "四级"
            else -> level = "一级"
        }
        val span3 = SpannableString("等级：$level")
        span3.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        this.level.text = span3
        play_num.setText(bean.play_num.toString())
        favorite.setText(bean.favorite.toString())
        teacher_name.setText(bean.teacher_name)
        teacher_desc.setText(bean.teacher_desc)
        // Code 10 and any unlisted code share the same label.
        val teacherstage: String = when (bean.teacher_stage) {
            10 -> "教学阶段"
            20 -> "启蒙阶段"
            30 -> "基础阶段"
            40 -> "提高阶段"
            50 -> "专业阶段"
            else -> "教学阶段"
        }
        teacher_stage.setText(teacherstage)
        teacher_stu_num.setText("${bean.teacher_stu_num}次")
        teacher_score.setText(bean.teacher_score.toString())
        jz_videoplayer.setUp(bean.video, bean.title)
        // A nonzero flag shows the badge, and zero hides it without leaving space.
        if (bean.teacher_zizhi != 0) {
            tvSeniority.visibility = View.VISIBLE
        } else {
            tvSeniority.visibility = View.GONE
        }
        if (bean.teacher_shiming != 0) {
            tvRealName.visibility = View.VISIBLE
        } else {
            tvRealName.visibility = View.GONE
        }

        GlideImageLoader.displayImageUrlPlaceholder(
                this,
                bean.teacher_avatar,
                iv_course_details_teacher_img
        )
        // The content is rendered as HTML with a null base URL, so relative links in it have no
        // site to resolve against.
        tv_course_details.loadDataWithBaseURL(null, bean.content, "text/html", "utf-8", null)
        // Scrolls back to the top once the new content is in place.
        root_scroll.scrollTo(0, 0)
    }

    /**
     * Switches the player to the IJK media backend and fixes its size ratio at 16:9.
     */
    override fun initView(savedInstanceState: Bundle?) {
        jz_videoplayer.run {
            setMediaInterface(JZMediaIjk::class.java)
            widthRatio = 16
            heightRatio = 9
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
        //点击只做登录判断，无其他操作
        iv_course_details_zx.onClickWithLogin {
        }
    }

    /**
     * 带入登录判断的点击事件
     */
    private fun View.onClickWithLogin(clickAction: () -> Unit) = onClick {
        // When the user is not logged in, the click action is dropped rather than deferred.
        if (mActivity.isLogin()) {
            clickAction()
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_course_details
    }

    /**
     * Both requests need a real id from the extras; with -1 the page stays unfilled.
     */
    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseOpenDetailPresenter(CourseOpenDetailModel(), this)
        if (courseId != -1) {
            mPresenter.getInfo(courseId)
            mPresenter.isFavCourse(courseId)
        }
    }

    override fun initListener() {
        //分享与收藏
        ivMenu.onClickWithLogin {
            // The adapter and popup are rebuilt on every tap, so the second item reflects the
            // current isFav.
            val adapter = CourseDetailsAdapter(this, listItems, isFav)
            mListPopup = QMUIListPopup(this, QMUIPopup.DIRECTION_NONE, adapter)
            mListPopup?.create(QMUIDisplayHelper.dp2px(this, 80), QMUIDisplayHelper.dp2px(this, 70), AdapterView.OnItemClickListener { parent, view, position, id ->
                mListPopup?.dismiss()
                // Position 0 is the first entry, share; any other position toggles the favorite,
                // passing isFav so the presenter knows the current state.
                if (position == 0) {
                    shareShow()
                } else {
                    mPresenter.favCourse(courseId, isFav)
                }
            })

            mListPopup?.setAnimStyle(QMUIPopup.ANIM_GROW_FROM_CENTER)
            mListPopup?.setPreferredDirection(QMUIPopup.DIRECTION_NONE)
            mListPopup?.show(ivMenu)
        }
        tv_yysk.onClickWithLogin {
            // Needs both an id and a loaded course, because the teacher page is opened by the
            // course's uid.
            if (courseId != -1 && bean != null) {
                TeacherDetailActivity.openActivity(this, bean!!.uid)
            } else {
                showMessage("课程找不到,请尝试重新进入本页面")
            }
        }
    }

    var mListPopup: QMUIListPopup? = null
    var listItems = arrayOf("分享", "收藏")
    var courseId = -1
    /**
     * Share fields keep these defaults if the user shares before showDetailData has run.
     */
    var courseTitle = ""
    var shareDes = ""
    var shareUrl = "https://www.baidu.com/img/baidu_resultlogo@2.png"
    var hx_username = "kefu"

    internal fun shareShow() {
        ShareUtils.showShare(this, courseTitle, shareDes,
                shareUrl, object : PlatformActionListener {
            override fun onComplete(platform: Platform, i: Int, hashMap: HashMap<String, Any>) {
                showMessage("分享成功")
            }

            override fun onError(platform: Platform, i: Int, throwable: Throwable) {

            }

            override fun onCancel(platform: Platform, i: Int) {

            }
        })
    }

    fun onBack(v: View) {
        onBackPressed()
    }

    /**
     * Copies the teacher fields of the loaded course into a TeacherDetailBean, with the score
     * converted to a String. It does nothing while the course is not loaded.
     */
    fun onMore(v: View) {
        if (bean != null) {
            var teacherbean = TeacherDetailBean()
            teacherbean.apply {
                teacher_name = bean!!.teacher_name
                teacher_avatar = bean!!.teacher_avatar
                teacher_desc = bean!!.teacher_desc
                teacher_score = bean!!.teacher_score.toString()
                teacher_stu_num = bean!!.teacher_stu_num
                teacher_stage = bean!!.teacher_stage
                teacher_shiming = bean!!.teacher_shiming
                teacher_zizhi = bean!!.teacher_zizhi
                uid = bean!!.uid
            }
            TeacherDetailActivity.openActivity(this, teacherbean)
        }
    }

    /**
     * Releasing all videos on pause stops playback when the page is left or covered.
     */
    override fun onPause() {
        super.onPause()
        Jzvd.releaseAllVideos()
    }

    /**
     * The player gets the back press first, for example to leave fullscreen. When it returns true,
     * the press is consumed and the activity stays open.
     */
    override fun onBackPressedSupport() {
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }

    companion object {
        /**
         * Puts the id under the key "id", which getBundleExtras reads back. The activity is
         * started through AppManager, not through the passed context.
         */
        fun openActivity(context: Context, integer: Int?) {
            val intent = Intent()
            intent.setClass(context, CourseDetailsActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("id", integer)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    /**
     * A missing key yields -1, which initPresenter treats as no course.
     */
    override fun getBundleExtras(extras: Bundle?) {
        if (extras != null) {
            courseId = extras.getInt("id", -1)
        }
    }

}
