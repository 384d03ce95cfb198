/*
 * Shows the details of one item, chosen by cid, and lets the user apply. cid arrives in the
 * arguments and must be read by getArgumentsExtras before initPresenter, because initPresenter
 * passes it to getInfo. The presenter answers through initInfoOK, which fills the text views, the
 * rich-text intro and the image. The apply button sends bm with the current cid.
 */
package com.jalvazo.yuhui.mvp.stage.ui.fragment

import android.os.Bundle
import android.view.View

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.fragment.BaseFragment
import com.jalvazo.yuhui.bean.stage.StageDetailBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.stage.contract.StageDetailContract
import com.jalvazo.yuhui.mvp.stage.model.StageDetailModel
import com.jalvazo.yuhui.mvp.stage.presenter.StageDetailPresenter
import com.jalvazo.yuhui.util.GlideImageLoader
import com.zzhoujay.richtext.RichText

import kotlinx.android.synthetic.main.activity_stage_detail_apply.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class StageDetailApplyFragment : BaseFragment<StageDetailPresenter>(), StageDetailContract.View {

    var cid: Int = 0

    override fun getLayoutResID(): Int {
        return R.layout.activity_stage_detail_apply
    }

    override fun getArgumentsExtras(extras: Bundle?) {
        // A bundle that has no "cid" key gives 0.
        cid = extras?.getInt("cid", 0)!!
    }

    override fun initData(savedInstanceState: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter = StageDetailPresenter(StageDetailModel(), this)
        mPresenter.getInfo(cid)
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initInfoOK(bean: StageDetailBean) {
        // cid is replaced by the id in the response, so later bm calls use the id the server
        // returned.
        cid = bean.id
        tvTime.text = bean.time
        tvAddress.text = bean.address
        tvObj.text = bean.target
        tvQuota.text = bean.quota.toString()
        textView5.text = bean.enrolment.toString()
        val content = bean.content
        // When content is null, the intro view is left as the layout has it.
        if (null != content) {
            // bind(this) ties the rendering to this fragment, which lets RichText.clear(this) in
            // onDestroy release it.
            RichText.from(content)
                .bind(this)
                .into(wvIntroduce)
        }
        GlideImageLoader.displayImageUrlPlaceholder(mActivity, bean.thumb, stageDetailImg)
    }

    override fun initListener() {
        btnApply.onClick {
            // This click sends bm without going through onClickWithLogin.
            mPresenter.bm(cid)
        }
    }

    companion object {
        fun newInstance(cid: Int, baoming: Int): StageDetailApplyFragment {
            val fragment = StageDetailApplyFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            bundle.putInt("baoming", baoming)
            fragment.arguments = bundle
            return fragment
        }

        fun newInstance(cid: Int): StageDetailApplyFragment {
            val fragment = StageDetailApplyFragment()
            val bundle = Bundle()
            bundle.putInt("cid", cid)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Wraps a click so that clickAction runs only while mActivity.isLogin() is true; otherwise the
     * tap does nothing.
     */
    private fun View.onClickWithLogin(clickAction: () -> Unit) {
        onClick {
            if (mActivity.isLogin()) {
                clickAction.invoke()
            }
        }
    }

    override fun onDestroy() {
        // Clears the RichText work bound in initInfoOK before the base class tears down.
        RichText.clear(this)

        super.onDestroy()
    }
}
