/*
 * Opens a stage detail screen for the stage id cid and shows one of two fragments, chosen by type.
 * The extras come in through the companion openActivity methods and are read back in
 * getBundleExtras, before initView uses them. The bar's end image is a favourite toggle. initData
 * queries the favourite state silently, and a click sends CommonService.coll and then calls
 * isColl(true) to redraw the icon and show a tip. Both requests are registered through addDispose.
 */
package com.jalvazo.yuhui.mvp.stage.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.jalvazo.yuhui.ext.onClickLogin
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.CommonService
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageDetailApplyFragment
import com.jalvazo.yuhui.mvp.stage.ui.fragment.StageDetailReviewFragment
import com.jalvazo.yuhui.util.DialogUtils
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter

import kotlinx.android.synthetic.main.activity_stage_detail.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class StageDetailActivity : BaseActivity<IPresenter>() {

    /**
     * Selects the hosted fragment: 1 shows the apply fragment, and any other value, including the
     * default 0, shows the review fragment.
     */
    var type: Int = 0
    var cid: Int = 0
    /**
     * Passed only to the apply fragment; it stays 0 when the extra is absent or the opener was not
     * logged in.
     */
    var baoming: Int = 0
    var isFav: Boolean = false

    companion object {


        /**
         * Builds the extras bundle and starts the screen through AppManager rather than through
         * the given context.
         */
        fun openActivity(context: Context, type: Int, cid: Int, baoming: Int) {
            val intent = Intent()
            intent.setClass(context, StageDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("cid", cid)
            // A guest has signed up for nothing, so only a logged-in user keeps the caller's baoming.
            bundle.putInt("baoming", if (UserInfoSp.instance.isLogin()) baoming else 0)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }


        /**
         * Puts no baoming extra, so getBundleExtras reads it as 0.
         */
        fun openActivity(context: Context, type: Int, cid: Int) {
            val intent = Intent()
            intent.setClass(context, StageDetailActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("type", type)
            bundle.putInt("cid", cid)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun getLayoutResID(): Int {
        return R.layout.activity_stage_detail
    }

    /**
     * Bundle.getInt returns 0 for a missing key, and a null bundle leaves every field at its
     * default.
     */
    override fun getBundleExtras(extras: Bundle?) {
        val bundle = extras ?: return
        type = bundle.getInt("type")
        cid = bundle.getInt("cid")
        baoming = bundle.getInt("baoming")
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initView(savedInstanceState: Bundle?) {
        barBack.onClick {
            finish()
        }

        // commitNow attaches the fragment synchronously, so it is in place by the time initView
        // returns.
        if (type == 1)
            supportFragmentManager.beginTransaction()
                    .add(R.id.frameLayout, StageDetailApplyFragment.newInstance(cid, baoming))
                    .commitNow()
        else
            supportFragmentManager.beginTransaction()
                    .add(R.id.frameLayout, StageDetailReviewFragment.newInstance(cid))
                    .commitNow()

        // Starts with the unselected icon until the isColl query in initData answers.
        barEndImg.visibility = View.VISIBLE
        barEndImg.setImageResource(R.drawable.ic_clection_orange)
    }

    override fun initData(savedInstanceState: Bundle?) {
        isColl(false)
    }

    override fun initListener() {
        barEndImg.onClickLogin(this) {
            // Uses the same kind code 4 as isColl. After success, the state is queried again
            // rather than flipped locally, so the icon and the tip follow what the server reports.
            addDispose(CommonService.coll(4, cid.toString())
                    .runDialogSubscriber(this) {
                        isColl(true)
                    }
            )
        }
    }

    /**
     * Sets the icon from the server's collected flag. It shows a tip dialog only when showTip is
     * true, which is false on first load and true after a click.
     */
    fun isColl(showTip: Boolean) {
        addDispose(CommonService.isColl(4, cid.toString())
                .subscribeWith(object : CommonSubscriber<CollBean>() {
                    override fun onSuccuss(t: CollBean?) {
                        // A null body is treated the same as not collected, so the icon falls back
                        // to the unselected image.
                        if (t != null && t.collected) {
                            barEndImg.setImageResource(R.drawable.ic_clection_orange_selected)
                            if (showTip)
                                DialogUtils.showTipDialog(supportFragmentManager, "收藏成功")
                        } else {
                            barEndImg.setImageResource(R.drawable.ic_clection_orange)
                            if (showTip)
                                DialogUtils.showTipDialog(supportFragmentManager, "取消收藏成功")
                        }
                    }
                }))
    }
}
