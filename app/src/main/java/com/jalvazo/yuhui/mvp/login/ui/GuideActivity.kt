/*
 * First-run guide that shows three local images in an XBanner and moves one button through them.
 * Each page change sets that page's title and labels the button either as the next step or, on the
 * last page, as the start action. On the last page, a tap opens MainActivity, sets isFirstOpen to
 * false and finishes. On earlier pages, a tap advances the banner by one page.
 */
package com.jalvazo.yuhui.mvp.login.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.user.UserInfoSp
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.gyf.immersionbar.ImmersionBar
import com.stx.xhb.xbanner.entity.LocalImageInfo
import kotlinx.android.synthetic.main.activity_guide.*

class GuideActivity : BaseActivity<IPresenter>() {

    override fun getLayoutResID(): Int {
        return R.layout.activity_guide
    }

    // The status bar space comes from the layout's statusView, and dark status and navigation
    // icons suit the white navigation bar.
    override fun initImmersionBar() {
        ImmersionBar.with(this)
            .statusBarView(R.id.statusView)
            .statusBarDarkFont(true, 0.2f)
            .navigationBarDarkIcon(true)
            .navigationBarColor(R.color.white)
            .init()
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun getBundleExtras(extras: Bundle?) {

    }

    override fun initView(savedInstanceState: Bundle?) {


    }

    override fun initData(savedInstanceState: Bundle?) {
        val list: MutableList<LocalImageInfo> = ArrayList()
        list.add(LocalImageInfo(R.drawable.guide_1))
        list.add(LocalImageInfo(R.drawable.guide_2))
        list.add(LocalImageInfo(R.drawable.guide_3))
        // The order of this list fixes the page order, and the titles in onPageSelected depend on
        // it.
        xbanner.setBannerData(R.layout.item_guide, list)
        xbanner.loadImage(GuideBannerAdapter())
        xbanner.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // There is no else branch, so a position above 2 keeps the previous title.
                when (position) {
                    0 -> tv_title.text = "趣味的动画引导"
                    1 -> tv_title.text = "丰富的学习素材"
                    2 -> tv_title.text = "让你“语”众不同"
                }
                // realCount is the image count, 3 here, so position 2 is the last page.
                if (position == xbanner.realCount - 1) {
                    btn.text = "立即体验"
                } else {
                    btn.text = "下一步"
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }
        })
        btn.setOnClickListener(object : View.OnClickListener{
            override fun onClick(v: View) {
                if(xbanner.bannerCurrentItem == xbanner.realCount - 1){
                    startActivity(Intent(this@GuideActivity,MainActivity::class.java))
                    // The flag is stored as false before this screen finishes.
                    UserInfoSp.instance.isFirstOpen = false
                    finish()
                }else{
                    xbanner.bannerCurrentItem=(xbanner.bannerCurrentItem+1)
                }
            }
        })
    }

    override fun initListener() {

    }

    companion object {

        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, GuideActivity::class.java)
            intent.putExtras(Bundle())
            AppManager.getAppManager().startActivity(intent)
        }
    }

}
