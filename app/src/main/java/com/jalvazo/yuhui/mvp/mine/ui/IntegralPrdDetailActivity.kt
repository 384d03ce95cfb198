/*
 * Shows one points-shop product and runs its redemption. initData loads the product by shop_id and
 * fills the banner, the single-tab detail pager and the title. Tapping tv_convert asks for
 * confirmation, then opens AddressActivity in ORDER mode. The chosen address comes back as an
 * EventBus event: onEvent stores address_id and phone, then calls showCodeDialog to create the
 * order. On success the activity posts JIFEN_TASK_OVER, shows a result dialog and finishes.
 */
package com.jalvazo.yuhui.mvp.mine.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import androidx.fragment.app.Fragment

import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.home.HomeBean
import com.jalvazo.yuhui.event.EventCode
import com.jalvazo.yuhui.event.OrderAdressEvent
import com.jalvazo.yuhui.ext.runDialogSubscriber
import com.jalvazo.yuhui.http.DialogSubscriber
import com.jalvazo.yuhui.http.api.MineService
import com.jalvazo.yuhui.mvp.home.ui.TextContentFragment
import com.jalvazo.yuhui.util.GlideImageLoader
import com.jalvazo.yuhui.util.RxLifecycleUtils
import com.jalvazo.yuhui.view.dialog.YHDialog
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.event.BaseEvent
import com.fdy.common.mvp.IPresenter
import com.stx.xhb.xbanner.XBanner

import kotlinx.android.synthetic.main.activity_integral_prd_detail.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.jetbrains.anko.sdk27.coroutines.onClick
import com.fdy.common.view.titlebar.widget.CommonTitleBar

class IntegralPrdDetailActivity : BaseActivity<IPresenter>() {


    /**
     * Points cost shown in the confirmation text; filled from the launch extras.
     */
    var integral: Int? = null
    var mAdapterViewPager: AdapterViewPager? = null
    /**
     * One title for the one content fragment added in initData; tab.setViewPager pairs titles with
     * pages, so both counts have to stay equal.
     */
    val mTitles_2 = arrayOf("商品详情")
    var mFragments: List<Fragment>? = null
    private var shop_id: Int? = 0
    private var address_id: Int? = null
    private var phone: String? = null
    private var code: String? = null


    companion object {
        fun openActivity(context: Context, shop_id: Int?, integral: Int?) {
            val intent = Intent()
            intent.setClass(context, IntegralPrdDetailActivity::class.java)
            val bundle =
                Bundle().apply {
                    // Keys are written only for non-null values, but getBundleExtras reads them
                    // with getInt, so a null shop_id or integral arrives as 0.
                    if (shop_id != null)
                        putInt("shop_id", shop_id)
                    if (integral != null)
                        putInt("integral", integral)
                }
            intent.putExtras(bundle)
            AppManager.getAppManager().startActivity(intent)
        }
    }


    override fun getBundleExtras(extras: Bundle) {
        shop_id = extras.getInt("shop_id")
        integral = extras.getInt("integral")
    }

    override fun getLayoutResID(): Int = R.layout.activity_integral_prd_detail

    override fun initData(savedInstanceState: Bundle?) {
        mFragments = ArrayList()

        // The request runs through runDialogSubscriber, and addDispose keeps the subscription so
        // it can be disposed with the activity.
        addDispose(MineService.integral_shop_info(shop_id).runDialogSubscriber(this) {
            (mFragments as ArrayList<Fragment>?)?.clear()
            (mFragments as ArrayList<Fragment>).add(TextContentFragment.newInstance(it.content))
            mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
            viewPager.adapter = mAdapterViewPager
            tab.setViewPager(viewPager, mTitles_2)
            val list = ArrayList<HomeBean.ItemBean>()
            // Each image URL becomes an ItemBean. loadBanner casts every model back to ItemBean,
            // so only ItemBean objects may go into the banner list.
            it.images?.forEach { url ->
                list.add(HomeBean.ItemBean(url))
            }
            xbanner.setBannerData(list)
            xbanner.loadImage(object : XBanner.XBannerAdapter {
                override fun loadBanner(banner: XBanner?, model: Any?, view: View?, position: Int) {
                    GlideImageLoader.displayImageUrl(
                        mActivity,
                        (model as HomeBean.ItemBean).url,
                        view as ImageView?
                    )
                }
            })
            titleBar.centerTextView.text = it.title

        })
    }

    override fun initPresenter(savedInstanceState: Bundle?) {

    }

    /**
     * Delivery on the main thread is needed because the handler ends by starting a request that
     * shows dialogs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(baseEvent: BaseEvent<Any>) {
        // Other event codes are ignored. Only the address-selection result starts order creation,
        // and its payload must be an OrderAdressEvent or the cast throws.
        if (baseEvent.code == EventCode.SELECTED_ADDTRSS_ORDER) {
            val bean = (baseEvent.t as OrderAdressEvent)
            address_id = bean.address_id
            phone = bean.phone
            showCodeDialog()
        }


    }

    override fun useEventBus(): Boolean = true

    override fun initView(savedInstanceState: Bundle?) {

    }

    override fun initListener() {
        titleBar.setListener { _, action, _ ->
            if (action == CommonTitleBar.ACTION_LEFT_BUTTON) {
                finish()
            }
        }
        tv_convert.onClick {
            YHDialog.Builder(this@IntegralPrdDetailActivity, supportFragmentManager)
                .setTitle("兑换提示")
                .setContent("您确定要消耗${integral}积分兑换吗")
                .setCancelableOutSide(false)
                .setNegativeButton { d ->
                    d.dismiss()

                }
                .setPositiveButton { d ->
                    d.dismiss()
                    // Redemption goes on once AddressActivity reports the picked address through
                    // onEvent.
                    AddressActivity.openActivity(this@IntegralPrdDetailActivity, AddressActivity.ORDER)

                }
                .show()
        }
    }

    fun showCodeDialog() {
        // bindLifecycle ties the request to this activity's lifecycle, and the DialogSubscriber
        // handles the outcome.
        MineService.create_order(shop_id, 1, "随机", code, address_id)
            .`as`(RxLifecycleUtils.bindLifecycle(this))
            .subscribe(object :
                DialogSubscriber<Any>(this@IntegralPrdDetailActivity) {
                override fun onSuccuss(t: Any?) {
                    // Posted as soon as the order succeeds, before the result dialog appears.
                    EventBus.getDefault().post(BaseEvent<Any>(EventCode.JIFEN_TASK_OVER))


                    YHDialog.Builder(this@IntegralPrdDetailActivity, supportFragmentManager)
                        .setTitle("恭喜您")
                        .setContent("成功进行商品兑换")
                        .setCancelableOutSide(false)
                        .setPositiveButton("返回积分商城")

                        { d ->
                            finish()

                            // finish runs before dismiss, so this button leaves the screen instead
                            // of returning to it.
                            d.dismiss()
                        }
                        .show()
                }

            })
    }

}
