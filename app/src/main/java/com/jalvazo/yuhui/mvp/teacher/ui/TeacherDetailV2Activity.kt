/*
 * Shows one teacher's detail page. It has an avatar header, a blurred background, the name and
 * introduction, and a three-tab pager: public courses, the full introduction, and a tab built from
 * the whole detail bean. There is also a favourite toggle in the title bar and a chat button. The
 * teacher id comes from the launching intent, is read in getBundleExtras and given to
 * TeacherDetailV2Presenter. The view callbacks showTeacherDetail, showIsColl and showCollSucc
 * update the screen. The favourite state in islike is set from the server's answer in showIsColl
 * and flipped locally after each successful toggle.
 */
package com.jalvazo.yuhui.mvp.teacher.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.ViewTreeObserver

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseStatusActivity
import com.jalvazo.yuhui.bean.common.CollBean
import com.jalvazo.yuhui.bean.teacher.TeacherDetailBean
import com.jalvazo.yuhui.ext.isLogin
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.mvp.teacher.contract.TeacherDetailV2Contract
import com.jalvazo.yuhui.mvp.teacher.model.TeacherdetailV2Model
import com.jalvazo.yuhui.mvp.teacher.presenter.TeacherDetailV2Presenter
import com.jalvazo.yuhui.util.ChatUtils
import com.jalvazo.yuhui.util.GlideImageLoader
import com.blankj.utilcode.util.ConvertUtils
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.gyf.immersionbar.ImmersionBar

import jp.wasabeef.glide.transformations.BlurTransformation

import kotlinx.android.synthetic.main.activity_lteacher_detail_v2.*

import org.jetbrains.anko.sdk27.coroutines.onClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class   TeacherDetailV2Activity : BaseStatusActivity<TeacherDetailV2Presenter>() , TeacherDetailV2Contract.View{

    var id:Int?= null

    /** 是否收藏 */
    private var islike = false
    private var mAdapterViewPager: FragmentPagerAdapter? = null
    /**
     * Tab titles, in the same order as the fragments added in showTeacherDetail; their count also
     * sets the pager's offscreen limit.
     */
    private val mTitles = arrayOf("公开课程", "个人简介","个人风采")
    private val mFragments = ArrayList<Fragment>()
    /**
     * Filled from the detail response, with an empty string when the field is absent.
     */
    private var hx_id: String = ""
    private var teacher_name: String = ""

    override fun getBundleExtras(extras: Bundle?) {
        // Null only when there are no extras at all; a bundle without "id" gives 0 from getInt.
        id = extras?.getInt("id")
    }

    companion object {
        fun openActivity(context: Context, id:Int?) {
            val intent = Intent()
            intent.setClass(context, TeacherDetailV2Activity::class.java)
            val bundle = Bundle()
            // A null id leaves the key out, so the receiving activity reads 0 rather than null.
            if (id != null) {
                bundle.putInt("id", id)
            }
            intent.putExtras(bundle)
            // Started through AppManager, so context is only used to name the target class.
            AppManager.getAppManager().startActivity(intent)
        }
    }

    override fun initListener()  {

        titleBar.setListener { view, action, extra ->
            //4：收藏，2：返回
            when(action){
                // Only a logged-in user can toggle; the icon does not change here but only when
                // showCollSucc is called back.
                CommonTitleBar.ACTION_RIGHT_BUTTON -> if (isLogin()){ mPresenter.coll(1, id?.toString()) }

                CommonTitleBar.ACTION_LEFT_BUTTON ->finish()
            }
        }


        // Fixes the description's maxLines once, from the first layout with real sizes. E.g. a
        // height of 120 px with a lineHeight of 40 px gives 3 lines, and later text is cut to that
        // count.
        tv_desc.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener{

            // -1 means not yet measured; after it is set, later layout passes skip the
            // measurement, though the listener stays attached.
            private var maxLines = -1
            override fun onGlobalLayout() {
                //onGlobalLayout每次view树内容改变，显示或隐藏都会进入
                if (maxLines < 0 && tv_desc.height > 0
                        && tv_desc.lineHeight > 0) {
                    maxLines = tv_desc.height / tv_desc.lineHeight
                    tv_desc.maxLines = maxLines
                }
            }

        })

        tv_im.onClick {
            ChatUtils.chat(this@TeacherDetailV2Activity)
        }
    }

    override fun initImmersionBar() {

        ImmersionBar.with(this)
                .titleBar(R.id.toolbar)
                .statusBarDarkFont(true, 0.2f)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.white)
                .init()
    }

    override fun showTeacherDetail(data: TeacherDetailBean?) {
        hx_id =data?.hx_id?:""
        teacher_name=data?.realname?:""

        // The same avatar is loaded twice: with 5 dp rounded corners for the header, and with a
        // blur of radius 20 for the background.
        GlideImageLoader.displayImageUrlPlaceholder(this, data?.avatar, img_header,CenterCrop(), RoundedCorners(ConvertUtils.dp2px(5f)))
        GlideImageLoader.displayImageUrlPlaceholder(this, data?.avatar, img_bg,CenterCrop(), BlurTransformation(20))

        tv_title.text = data?.realname
        tv_desc.text = data?.introduce

        // The three fragments are appended in the order of mTitles, which setViewPager pairs with
        // them by position.
        mFragments.add(TeacherDetailPublicV2Fragment.newInstance(data?.course));
        mFragments.add(TextContentFragment.newInstance(data?.introduce));
        mFragments.add(TeacherImgFragment.newInstance(data));

        //创建ViewPagerAdapter
        mAdapterViewPager =
                AdapterViewPager(supportFragmentManager, mFragments);
        viewPager.adapter = mAdapterViewPager

        tab.setViewPager(viewPager, mTitles)

        // With 3 tabs, a limit of 3 keeps every page alive, so switching tabs does not rebuild
        // them.
        viewPager.offscreenPageLimit=mTitles.size//默认保留默认tab数目，其他fragment被销毁
    }

    /**
     * Sets the icon from the server's state instead of toggling it.
     */
    override fun showIsColl(collBean: CollBean) {
        islike = collBean.collected
        if (islike) {
            titleBar.rightImageButton.setImageResource(R.drawable.ic_clection_orange_selected)
        } else {
            titleBar.rightImageButton.setImageResource(R.drawable.ic_clection_orange)
        }
    }

    override fun showCollSucc() {
        // Flipping assumes islike already matched the server state before the toggle request.
        islike = !islike

        if (islike) {
            titleBar.rightImageButton.setImageResource(R.drawable.ic_clection_orange_selected)
        } else {
            titleBar.rightImageButton.setImageResource(R.drawable.ic_clection_orange)
        }
    }
    override fun initPresenter(savedInstanceState: Bundle?) {
        // id must already be set by getBundleExtras when this runs, otherwise the presenter is
        // given null.
        mPresenter = TeacherDetailV2Presenter(TeacherdetailV2Model(),this,id)

    }

    override fun getLayoutResID()=R.layout.activity_lteacher_detail_v2
    override fun initData(savedInstanceState: Bundle?) {}

    override fun _initView() {

    }

}
