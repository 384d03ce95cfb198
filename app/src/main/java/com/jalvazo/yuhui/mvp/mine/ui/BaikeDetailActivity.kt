/*
 * Plays and describes one encyclopedia entry. The entry id from the launch bundle goes to
 * BaikeDetailPresenter, which calls showDetailData with the loaded BaikeDetailBean to fill the
 * title, the play count, the video player and a TextContentFragment with the entry text. Jzvd
 * playback follows the lifecycle: videos are released on pause, and the player gets the back press
 * first. The title bar's left button finishes the activity.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.core.content.ContextCompat

import cn.jzvd.Jzvd

import com.jalvazo.yuhui.App
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.course.Data
import com.jalvazo.yuhui.bean.mine.BaikeDetailBean
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.mine.contract.BaikeDetailContract
import com.jalvazo.yuhui.mvp.mine.model.BaikeDetailModel
import com.jalvazo.yuhui.mvp.mine.presenter.BaikeDetailPresenter
import com.jalvazo.yuhui.video.JZMediaIjk
import com.blankj.utilcode.util.SpanUtils
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_baike_detail.*
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class BaikeDetailActivity : BaseStatusActivity<BaikeDetailPresenter>(), BaikeDetailContract.View {

    /**
     * initPresenter hands id to the presenter, so this must have run first. A missing "id" key
     * makes getInt return 0.
     */
    override fun getBundleExtras(extras: Bundle) {
        data = extras.getParcelable("data")
        id = extras.getInt("id")
    }

    private var isLike: Boolean = false

    private  var   data: Data? =null

    private var   id: Int? =null

    override fun getLayoutResID(): Int {
        return R.layout.activity_baike_detail
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = BaikeDetailPresenter(BaikeDetailModel(), this ,id)
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun _initView() {
    }

    override fun initListener() {
        titleBar.setListener { view, action, _ ->
            when (action) {
                CommonTitleBar.ACTION_LEFT_BUTTON -> {
                    finish()
                }
            }

        }
    }
    override fun onPause() {
        super.onPause()
        // Releasing here stops playback and frees the player whenever the screen leaves the
        // foreground.
        Jzvd.releaseAllVideos()
    }

    override fun onBackPressedSupport() {
        // Jzvd.backPress returns true when the player consumed the press, for example by leaving
        // fullscreen, so the activity stays open.
        if (Jzvd.backPress()) {
            return
        }
        super.onBackPressedSupport()
    }
    override fun showDetailData(data: BaikeDetailBean) {
        titleBar.centerTextView.text = data.title
        tv_title.text = "课程名称：" + data.title
        // The label and the view count are appended as separate spans, each with its own color, so
        // only the number stands out.
        SpanUtils.with(tv_play_count)
            .append("播放：")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_9092A5))
            .append(data.views.toString() + "次")
            .setForegroundColor(ContextCompat.getColor(App.me(), R.color.txt_FF5D32))
            .create()

        // The IJK media backend and a 16:9 ratio are set before setUp loads the video URL with the
        // entry title.
        jz_videoplayer.setMediaInterface(JZMediaIjk::class.java)
        jz_videoplayer.widthRatio = 16
        jz_videoplayer.heightRatio = 9
        jz_videoplayer.setUp(data.video_url, data.title)
        // The entry text is rendered by a child fragment placed in the root_web container.
        loadRootFragment(
            R.id.root_web, TextContentFragment.newInstance(data.content)
        )

    }

    companion object {
        fun openActivity(context: Context, integer: Int?) {
            val intent = Intent()
            intent.setClass(context, BaikeDetailActivity::class.java)
            val booble = Bundle()

            // A null id is not written, so the detail screen reads 0 for it.
            integer?.let {
                booble.putInt("id", integer)
            }
            intent.putExtras(booble)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
