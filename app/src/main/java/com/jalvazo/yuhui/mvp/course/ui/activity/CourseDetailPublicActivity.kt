/*
 * Shows the detail screen for a public course. The course id comes in as an intent extra and is
 * handed to the presenter. When the presenter delivers the detail data through showDetailData, the
 * screen fills in the video player, the play and collection counts, the optional teacher block and
 * a single introduction tab. The collection state is kept in islike: it is set by showIsColl,
 * flipped by showCollSucc, and toggled from the title-bar popup menu. Video playback is released
 * on pause, and the back press is first offered to the player.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import cn.jzvd.Jzvd

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.course.CoursePublicDetailBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.contract.CourseDetailPublicContract
import com.jalvazo.yuhui.mvp.course.model.CourseDetailPublicModel
import com.jalvazo.yuhui.mvp.course.presenter.CourseDetailPublicPresenter
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.teacher.ui.TeacherDetailV2Activity
import com.jalvazo.yuhui.util.ChatUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.doShare
import com.jalvazo.yuhui.video.JZMediaIjk
import com.jalvazo.yuhui.view.LiveMenuPop
import com.blankj.utilcode.util.SpanUtils
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.view.titlebar.widget.CommonTitleBar

import kotlinx.android.synthetic.main.activity_course_detail_public.*

import org.jetbrains.anko.sdk27.coroutines.onClick

/**
 * Desc  公开课详情
 */
class CourseDetailPublicActivity : BaseStatusActivity<CourseDetailPublicPresenter>(), CourseDetailPublicContract.View{
    /**
     * Filled in getBundleExtras and defaults to 0 when the extra is absent. It has to be set
     * before initPresenter runs, because the presenter receives it when it is constructed.
     */
    private var id: Int? = null
    /**
     * Local copy of whether the course is collected. It is passed to LiveMenuPop so the menu shows
     * the current state.
     */
    private var islike: Boolean = false

    override fun getLayoutResID(): Int = R.layout.activity_course_detail_public

    companion object {
        fun openActivity(context: Context, integer: Int?) {
            val intent = Intent()
            intent.setClass(context, CourseDetailPublicActivity::class.java)
            val bundle = Bundle()
            // The id is stored as a plain extra, and the screen is started through AppManager
            // rather than through the given context.
            intent.putExtra("id", integer)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }


    /**
     * Holds a single tab title. Its size sets offscreenPageLimit, and it has to match the number
     * of pages in mFragments.
     */
    private var mTitles = arrayOf("课程介绍")
    private var mFragments = mutableListOf<Fragment>()
    private var mAdapterViewPager: FragmentPagerAdapter? = null
    /**
     * Stays null until showDetailData runs, so tapping the teacher link before the data loads
     * passes null.
     */
    private var teacher_id: Int? = null

    override fun getBundleExtras(extras: Bundle) {
        id = extras.getInt("id", 0)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = CourseDetailPublicPresenter(CourseDetailPublicModel(), this, id)
    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, extra: String?) {
                // 2: left button, 4: right action
                when (action) {
                    CommonTitleBar.ACTION_LEFT_BUTTON -> {
                        finish()
                    }
                    CommonTitleBar.ACTION_RIGHT_BUTTON -> {
                        doMenu()
                    }
                }
            }
        })
        tv_teacher_more.onClick {
            TeacherDetailV2Activity.openActivity(this@CourseDetailPublicActivity,teacher_id)
        }
        tv_im.onClick {
            ChatUtils.chat(this@CourseDetailPublicActivity)

        }

        // Caps maxLines at the number of whole lines that fit in the laid-out height, so the
        // description doesn't overflow its space. For example, a height of 200 px with a line
        // height of 48 gives 200 / 48 = 4 lines.
        tv_teacher_desc.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            private var maxLines: Int = -1
            override fun onGlobalLayout() {
                // The maxLines < 0 check makes the cap run only once. The listener stays attached,
                // so later layouts call it but change nothing.
                if (maxLines < 0 && tv_teacher_desc.height > 0 && tv_teacher_desc.lineHeight > 0) {
                    maxLines = tv_teacher_desc.height / tv_teacher_desc.lineHeight
                    tv_teacher_desc.maxLines = maxLines
                }
            }
        })

    }

    override fun _initView() {
        // Uses the IJK media backend and a 16:9 frame.
        jz_videoplayer.setMediaInterface(JZMediaIjk::class.java)
        jz_videoplayer.widthRatio = 16
        jz_videoplayer.heightRatio = 9
    }


    override fun showDetailData(data: CoursePublicDetailBean) {
        teacher_id = data.teacher_id

        tv_course_name.text = "课程名称：${data.title}"

        SpanUtils.with(tv_play_count)
            .append("播放：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append("${data.views}")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()


        SpanUtils.with(tv_collection_count)
            .append("收藏：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append("${data.favorites_count}")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()



        // A teacher_id of 0 means the course has no teacher, so the whole teacher group is hidden.
        // The avatar is still loaded below either way.
        if (data.teacher_id == 0) {
            group_teacher.visibility = View.GONE
        } else {
            group_teacher.visibility = View.VISIBLE
            tv_teacher_name.text = data.teacher_name
            tv_teacher_desc.text = data.introduce
        }

        GlideImageLoader.displayImageUrlPlaceholderBannerRound(this, data.avatar, iv_teacher_info)



        // The course description becomes the only page, which lines up with the single title in
        // mTitles.
        mFragments?.add(TextContentFragment.newInstance(data.des))



        mAdapterViewPager =
                    AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        tab.setViewPager(viewPager, mTitles)
        // Set to the title count so every tab page stays alive when off screen.
        viewPager.offscreenPageLimit = mTitles.size


        jz_videoplayer.setUp(
            data.video_url, data.title
        )
    }

    override fun onPause() {
        super.onPause()
        // Stops and frees the player whenever the screen leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressedSupport() {
        // If the player handles the back press, for example by leaving fullscreen, the activity
        // stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }

    override fun showIsColl(collBean: CollBean) {
        islike = collBean.collected
    }

    override fun showCollSucc() {
        // Flips the local flag instead of reading a value from the server, on the assumption that
        // each successful coll call toggles the state.
        islike = !islike
    }

    private fun doMenu() {
        val pop = LiveMenuPop(this@CourseDetailPublicActivity,islike)
        pop?.onLiveMenuListenner = object : LiveMenuPop.OnLiveMenuListenner {
            override fun onLike() {
                // A collection request is sent only when isLogin() returns true.
                if (this@CourseDetailPublicActivity.isLogin()) {
                    // 8: collection type of a public course
                    (mPresenter as CourseDetailPublicPresenter).coll(8,id?.toString() )
                }
            }

            override fun onShare() {
                doShare(supportFragmentManager, null)
            }
        }
        pop?.showPopupWindow(view_pop_view)
    }


}
