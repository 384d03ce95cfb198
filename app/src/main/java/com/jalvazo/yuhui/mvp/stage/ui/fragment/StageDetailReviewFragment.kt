/*
 * Shows a video and a rich-text intro for one item chosen by cid. cid comes from newInstance and
 * the arguments, and initPresenter hands it to getInfo. The presenter's initInfoOK callback loads
 * review_video and the title into jz_videoplayer and renders content into wvIntroduce. Pausing
 * releases all Jzvd players, and destroying clears the RichText work bound to this fragment.
 */
package com.jalvazo.yuhui.mvp.stage.ui.fragment

import android.os.Bundle

import cn.jzvd.Jzvd

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.bean.stage.StageDetailBean
import com.jalvazo.yuhui.mvp.stage.contract.StageDetailContract
import com.jalvazo.yuhui.mvp.stage.model.StageDetailModel
import com.jalvazo.yuhui.mvp.stage.presenter.StageDetailPresenter
import com.jalvazo.yuhui.video.JZMediaIjk
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_stage_detail_review.*

class StageDetailReviewFragment : BaseFragment<StageDetailPresenter>(), StageDetailContract.View {

    var cid: Int = 0

    companion object {
        fun newInstance(cid: Int): StageDetailReviewFragment {
            val fragment = StageDetailReviewFragment()
            // The cid goes into the arguments as well, so a fragment that the system makes again
            // reads it back in getArgumentsExtras.
            fragment.arguments = Bundle().apply { putInt("cid", cid) }
            // Setting the field directly means cid holds the id even before getArgumentsExtras
            // runs.
            fragment.cid = cid
            return fragment
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_stage_detail_review
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        // A null bundle or a missing key both give 0.
        cid = extras?.getInt("cid") ?: 0
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        // Chooses the IJK media interface and a 16:9 frame for the player.
        jz_videoplayer.setMediaInterface(JZMediaIjk::class.java!!)
        jz_videoplayer.widthRatio = 16
        jz_videoplayer.heightRatio = 9
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = StageDetailPresenter(StageDetailModel(), this)
        mPresenter.getInfo(cid)
    }

    override fun initListener() {
    }

    override fun initInfoOK(bean: StageDetailBean) {
        // The same player settings are applied again right before setUp.
        jz_videoplayer.setMediaInterface(JZMediaIjk::class.java!!)
        jz_videoplayer.widthRatio = 16
        jz_videoplayer.heightRatio = 9
        jz_videoplayer.setUp(
            bean.review_video,//视频地址
            bean.title//标题
        )
        val content = bean.content
        if (null != content) {
            RichText.from(content)
                .bind(this)
                .into(wvIntroduce)
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops every Jzvd player each time the fragment pauses, so playback does not go on while
        // it is hidden.
        Jzvd.releaseAllVideos()
    }

    override fun onDestroy() {
        // Releases the RichText rendering bound in initInfoOK before the base teardown.
        RichText.clear(this)

        super.onDestroy()
    }
}
