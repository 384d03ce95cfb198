/*
 * Shows the detail page for one offline grade test. The test id, an ended flag and a banner image
 * arrive as intent extras, and the banner shows that single image. The presenter is then asked for
 * the test by id. When it calls loadOK, the returned HTML text becomes the only page of a one-tab
 * view pager. loadOK casts mFragments to a list it appends to, so it relies on initData having
 * already set mFragments. The next button leads to the apply-info page for this test only for a
 * logged-in user.
 */
package com.jalvazo.yuhui.mvp.grade.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.grade.GradeOfflineTestBean
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.grade.contract.GradeOfflineTestContract
import com.jalvazo.yuhui.mvp.grade.model.GradeOfflineTestModel
import com.jalvazo.yuhui.mvp.grade.presenter.GradeOffLinePresenter
import com.jalvazo.yuhui.util.GlideImageLoader
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager

import kotlinx.android.synthetic.main.activity_grade_offline_test.*

import org.jetbrains.anko.sdk27.coroutines.onClick

class GradeOffLineTestActivity : BaseActivity<GradeOffLinePresenter>(), GradeOfflineTestContract.View {
    private var id=0
    private var over=false
    private var thumb=""
    override fun loadOK(bean: GradeOfflineTestBean) {
        (mFragments as ArrayList<Fragment>).add(GradeOfflineTestFragment.newInstance(bean.content.t01))
        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
        viewPager.adapter = mAdapterViewPager
        // mTitles has one entry, so the limit works out to 1.
        viewPager.offscreenPageLimit = mTitles.size
        tab.setViewPager(viewPager, mTitles)

    }

    private var mFragments: List<Fragment>? = null
    private var mAdapterViewPager: AdapterViewPager? = null
    private val mTitles = arrayOf("测评介绍")
    override fun getBundleExtras(extras: Bundle?) {
        // extras!! throws when the intent carries no extras, but openActivity always attaches a
        // bundle. Missing keys fall back to 0 and false.
        id=extras!!.getInt("id",0)
        over=extras.getBoolean("over",false)
        // Bundle.getString with a default also returns "" when openActivity stored a null thumb.
        thumb=extras.getString("thumb","")
    }

    override fun getLayoutResID(): Int = R.layout.activity_grade_offline_test

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        stageBarTitle.text = "等级测试"
        // GradeTestActivity passes true here when the tapped item's status is 2.
        if (over){
            btnNext.text="活动已结束"
            btnNext.isClickable = false
        }
        val arrayList=ArrayList<HomeBean.ItemBean>()
        // The banner holds exactly one item, built from the thumb extra, which may be "".
        arrayList.add(HomeBean.ItemBean(thumb))
        xbanner.setBannerData(arrayList)
        xbanner.loadImage { banner, model, view, position ->
            val url=(model as HomeBean.ItemBean).url
            GlideImageLoader.displayImageUrlPlaceholder(mActivity,url,(view as ImageView))
        }
        // This must be set before loadOK runs, because loadOK casts it to ArrayList and appends to
        // it.
        mFragments = ArrayList()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
        mPresenter= GradeOffLinePresenter(GradeOfflineTestModel(),this)
        // The request uses the id from the extras, or 0 if none was given.
        mPresenter.getData(id)
    }

    override fun initListener() {
        barBack.onClick {
            finish()
        }
        btnNext.onClick {
            // Only a logged-in user moves on. The apply page gets the TEST_OFF_LINE type and this
            // test's id, and this page then closes.
            if (this@GradeOffLineTestActivity.isLogin()) {
                GradeApplyInfoActivity.openActivity(this@GradeOffLineTestActivity, GradeApplyInfoActivity.TEST_OFF_LINE, id)
                finish()
            }
        }
        xbanner.setOnItemClickListener { banner, model, view, position ->

        }
    }


    companion object {
        fun openActivity(context: Context,id: Int,over: Boolean,thumb: String?){
            val intent = Intent()
            intent.setClass(context, GradeOffLineTestActivity::class.java)
            val bundle = Bundle()
            bundle.putInt("id",id)
            bundle.putBoolean("over",over)
            bundle.putString("thumb",thumb)
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }
}
