/*
 * Shows one recorded course item in a layout picked by classType: types 1 and 2 load a web page in
 * a one-page view pager, type 3 plays audio through a MediaPlayer with a seek bar, and type 4
 * plays video in the Jzvd player. The fields are filled from the bundle that openActivity writes,
 * using the same keys. For audio, initAudioPlayer prepares the player asynchronously.
 * onAudioPrepared then starts a one-second ticker that moves the seek bar and the time label, and
 * the drag callbacks pause that ticker while the user seeks. The title bar menu sends like and
 * share actions, and the presenter callbacks keep islike in step with the server.
 */
package com.jalvazo.yuhui.mvp.course.ui.activity

import android.content.Context
import android.content.Intent
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.SeekBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentTransaction
import cn.jzvd.Jzvd
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.course.contract.RecordDetailContract
import com.jalvazo.yuhui.mvp.course.model.RecordDetailModel
import com.jalvazo.yuhui.mvp.course.presenter.RecordDetailPresenter
import com.jalvazo.yuhui.mvp.home.ui.SimapleWebFragment
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.doShare
import com.jalvazo.yuhui.video.JZMediaIjk
import com.jalvazo.yuhui.view.LiveMenuPop
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_record_detail.*
import org.jetbrains.anko.sdk27.coroutines.onClick
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.TimeUnit
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class RecordDetailActivity : BaseStatusActivity<RecordDetailPresenter>(),RecordDetailContract.View, SeekBar.OnSeekBarChangeListener {
    private var classType: Int = 0
    private var price: String? = null
    private var menuId: String? = null
    private var id: String? = null
    private var thumbImg: String? = null
    private var intro: String? = null
    private var title: String? = null
    private var url: String? = null
    private var buyStatus: String? = null
    private var disposable: Disposable? = null
    private val mFragments = ArrayList<Fragment>()
    private var mAdapterViewPager: FragmentPagerAdapter? = null
    private lateinit var player: MediaPlayer //音频播放器
    /**
     * Audio length in milliseconds. It stays -1 until the player is prepared, and audioTimeFormat
     * treats -1 as an error and shows "00:00".
     */
    private var duration: Int = -1
    /**
     * True while the user drags the seek bar, so the ticker does not overwrite the thumb position
     * mid-drag.
     */
    private var isChanging = false
    /**
     * Set only in onAudioPrepared. The start button ignores taps until then, because starting an
     * unprepared MediaPlayer is an illegal state.
     */
    private var isPrepared = false
    /**
     * Collected state handed to the menu pop. showIsColl sets it and showCollSucc flips it.
     */
    private var islike: Boolean = false
    /**
     * Keys must match openActivity. A missing "classType" reads as 0, which matches no branch in
     * _initView, so every view keeps its layout default.
     */
    override fun getBundleExtras(extras: Bundle) {
        id = extras.getString("id")
        menuId = extras.getString("menu_id")
        title = extras.getString("title")
        intro = extras.getString("intro")
        thumbImg = extras.getString("thumbImg")
        classType = extras.getInt("classType")
        url = extras.getString("url")
        price = extras.getString("price")
        buyStatus = extras.getString("buyStatus")
    }

    override fun initData(savedInstanceState: Bundle?) {}

    override fun getLayoutResID(): Int = R.layout.activity_record_detail

    override fun _initView() {
        tv_class_name.text = title
        tv_class_intro.text = intro

        // Created for every classType, not only audio, because onDestroy releases it
        // unconditionally.
        player = MediaPlayer()
        jz_video_player.setMediaInterface(JZMediaIjk::class.java)
        jz_video_player?.widthRatio = 16
        jz_video_player?.heightRatio = 9
        when (classType) {//1、2-网页 3-音频 4-视频
            1, 2 -> {
                cl_detail_top.visibility = View.GONE
                GlideImageLoader.displayImageUrlPlaceholder(this@RecordDetailActivity, thumbImg, iv_thumb_img, CenterCrop())

                ll_audio_progress.visibility = View.GONE
                jz_video_player.visibility = View.GONE
                // Parameters are joined with "&", so they extend a query already in url. For
                // example, "h/p?a=1" becomes "h/p?a=1&token=T&app=true&app_type=android" when
                // logged in, and drops the token part when logged out.
                val urlBuffer = StringBuilder().append(url)
                if (UserInfoSp.instance.isLogin) {
                    urlBuffer.append("&token=").append(UserInfoSp.instance.token)
                }
                urlBuffer.append("&app=true&app_type=android")

                mFragments.add(SimapleWebFragment.newInstance(urlBuffer.toString()))
                mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
                viewPager.adapter = mAdapterViewPager
                // A single web fragment is the only page, so the limit only keeps it attached.
                viewPager.offscreenPageLimit = 1
            }
            3 -> {
                GlideImageLoader.displayImageUrlPlaceholder(this@RecordDetailActivity, thumbImg, iv_thumb_img, CenterCrop())
                ll_audio_progress.visibility = View.VISIBLE
                jz_video_player.visibility = View.GONE
                initAudioPlayer()
            }
            4 -> {
                ll_audio_progress.visibility = View.GONE
                jz_video_player.visibility = View.VISIBLE
                jz_video_player.setUp(url, title)
                GlideImageLoader.displayImageUrlPlaceholder(this@RecordDetailActivity, thumbImg, jz_video_player.posterImageView, CenterCrop())
            }
        }
    }

    /**
     * 初始化音频播放器
     */
    private fun initAudioPlayer() {
        try {
            // setDataSource can throw IOException, which is caught below. Errors found later
            // during async preparation go to the error listener instead.
            player.setDataSource(url)
            player.setOnPreparedListener { onAudioPrepared() }
            // Returning true marks the error as handled, so MediaPlayer does not go on to call a
            // completion listener.
            player.setOnErrorListener { _, _, _ -> ToastUtils.showShort("音频文件错误"); true }
            player.prepareAsync()
        } catch (e: IOException) {
            ToastUtils.showShort("音频文件错误")
        }
    }

    private fun onAudioPrepared() {
        isPrepared = true
        duration = player.duration//获取music播放时长
        tv_audio_time.text = audioTimeFormat(duration)
        // The seek bar range is in milliseconds, so its progress can be passed straight to seekTo
        // in onStopTrackingTouch.
        seek_bar.max = duration
        seek_bar.setOnSeekBarChangeListener(this)
        //每秒发送一次事件
        disposable = Observable.interval(0,1000,TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindLifecycle())
                .subscribe({
                    if (isChanging) return@subscribe
                    // Once progress reaches duration, the label stays at the full length instead
                    // of tracking the player position.
                    if (seek_bar.progress < duration) {
                        seek_bar.progress = player.currentPosition
                        println(seek_bar.progress)
                        tv_audio_time.text = audioTimeFormat(player.currentPosition)
                    } else {
                        tv_audio_time.text = audioTimeFormat(duration)
                    }
                },{ disposable?.dispose() })
    }

    //格式化录音时长
    private fun audioTimeFormat(duration: Int): String {
        // Up to one hour, the result is "mm:ss", e.g. 125000 ms gives "02:05". Values outside
        // 0..3600000, including negatives other than -1, use "HH:mm:ss" in UTC, e.g. 3725000 gives
        // "01:02:05".
        val formatter: SimpleDateFormat
        when {
            duration == -1 -> {
                ToastUtils.showShort("音频文件错误")
                return "00:00"
            }
            duration !in 0..3600000 -> formatter = SimpleDateFormat("HH:mm:ss", Locale.CHINA).apply { timeZone = TimeZone.getTimeZone("UTC") }
            else -> formatter = SimpleDateFormat("mm:ss", Locale.CHINA)
        }
        return formatter.format(duration)
    }

    /**
     * Runs the block on a fresh transaction and commits it, so the caller never has to call
     * commit.
     */
    private fun FragmentManager.inTransaction(func: FragmentTransaction.() -> Unit) {
        val fragmentTransaction = beginTransaction()
        fragmentTransaction.func()
        fragmentTransaction.commit()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        // The presenter receives the item id at construction. When buyStatus is "1", progress is
        // saved as soon as the presenter exists, with no user action.
        mPresenter = RecordDetailPresenter(RecordDetailModel(), this,id)
        if (buyStatus == "1") {//已买状态，自动保存学习进度
            mPresenter?.saveLearningProgress(id, menuId)
        }
    }

    override fun initListener() {
        titleBar.centerTextView.text = title
        titleBar.setListener { v, action, extra ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> { finish() }
                CommonTitleBar.ACTION_RIGHT_BUTTON -> { doMenu() }
            }
        }

        // The two icons swap so that exactly one of play and pause is visible at a time.
        iv_start_play.onClick {
            if (!isPrepared) return@onClick
            iv_start_play.visibility = View.GONE
            iv_play_pause.visibility = View.VISIBLE
            player.start()
        }
        iv_play_pause.onClick {
            iv_start_play.visibility = View.VISIBLE
            iv_play_pause.visibility = View.GONE
            player.pause()
        }
        //按课程介绍的高度设置最大行数
        tv_class_intro.viewTreeObserver.addOnGlobalLayoutListener(object :ViewTreeObserver.OnGlobalLayoutListener{
            private var maxLines = -1
            override fun onGlobalLayout() {
                // The -1 sentinel makes the cap apply once. The listener stays registered but does
                // nothing on later layouts, and a zero height or line height leaves it waiting for
                // the next pass.
                if (maxLines < 0) {
                    if (tv_class_intro!!.height > 0) {
                        if (tv_class_intro!!.lineHeight > 0) {
                            val allLines = tv_class_intro!!.height / tv_class_intro!!.lineHeight
                            maxLines = allLines
                            tv_class_intro!!.maxLines = allLines
                        }
                    }
                }
            }
        })
    }

    private fun doMenu() {
        // A new pop is built on every tap, so it always reflects the current islike.
        val pop = LiveMenuPop(this@RecordDetailActivity, islike)
        pop.setOnLiveMenuListenner(object :LiveMenuPop.OnLiveMenuListenner{
            override fun onLike() {
                // Liking requires login. The presenter reports success through showCollSucc.
                if (isLogin()) { mPresenter?.coll(10, id.toString()) }
            }

            override fun onShare() {
                supportFragmentManager.doShare(null)
            }
        })
        pop.showPopupWindow(view_pop_view)
    }

    override fun showIsColl(collBean: CollBean) {
        islike = collBean.collected
    }

    override fun showCollSucc() {
        islike = !islike
    }

    override fun onPause() {
        super.onPause()
        // Stops any Jzvd video when the activity leaves the foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressedSupport() {
        // When Jzvd reports it handled the back press, the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }

    override fun onDestroy() {
        // The ticker and the audio playback are started only for type 3, so only that type disposes
        // and stops them here; the player itself exists for every type and is always released.
        if (classType == 3) {
            disposable?.dispose()
            if (player.isPlaying)  player.stop()
        }
        player.release()
        super.onDestroy()
    }
    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        // Pauses the ticker's seek bar updates for the length of the drag.
        isChanging=true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        // The seek happens only when the drag ends, using the progress in milliseconds, and then
        // the ticker resumes.
        seekBar?.let { player.seekTo(it.progress) }
        isChanging=false
    }

    companion object {
        /**
         * Writes the same keys that getBundleExtras reads. The context is used only to resolve the
         * class, and the launch itself goes through AppManager.
         */
        fun openActivity(context: Context, id: String, menu_id: String, title: String, intro: String,
                         thumbImg: String, classType: Int, url: String, price: String, buyStatus: String) {
            val intent = Intent()
            intent.setClass(context, RecordDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putString("id", id)
            bundle.putString("menu_id", menu_id)
            bundle.putString("title", title)
            bundle.putString("intro", intro)
            bundle.putString("thumbImg", thumbImg)
            bundle.putInt("classType", classType)
            bundle.putString("url", url)
            bundle.putString("price", price)
            bundle.putString("buyStatus", buyStatus)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
