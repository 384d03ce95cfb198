/*
 * Shows study notes split by type. initData fetches the type list on an io thread and, when the
 * list arrives, builds one list fragment per type plus a leading one for all types, then attaches
 * them to the pager and tab strip. The screen has no presenter and takes no extras; openActivity
 * starts it with an empty bundle.
 */
package com.jalvazo.yuhui.mvp.pkstudy.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.jalvazo.yuhui.R
import com.jalvazo.yuhui.base.activity.BaseActivity
import com.jalvazo.yuhui.bean.pk.PkTypeBean
import com.jalvazo.yuhui.http.CommonSubscriber
import com.jalvazo.yuhui.http.api.PkService
import com.fdy.common.base.adapter.AdapterViewPager
import com.fdy.common.base.app.AppManager
import com.fdy.common.mvp.IPresenter
import com.fdy.common.view.titlebar.widget.CommonTitleBar
import io.reactivex.schedulers.Schedulers
import kotlinx.android.synthetic.main.activity_pk_notes.*

class PkCourseNotesActivity : BaseActivity<IPresenter>() {
    override fun getLayoutResID(): Int {
        return R.layout.activity_pk_notes
    }

    override fun initView(savedInstanceState: Bundle?) {
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Must exist before the request completes, because onSuccuss adds to it with !!.
        mFragments = ArrayList();

        // addDispose hands the subscription to the base activity.
        addDispose(
            PkService
                .pk_type_list()
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeWith(object : CommonSubscriber<List<PkTypeBean>>() {
                    override fun onSuccuss(t: List<PkTypeBean>?) {
                        var position = 0
                        // Slot 0 holds the "全部" tab and each type takes the next slot. For
                        // example, 3 types give 4 titles and 4 fragments. When t is null, only
                        // the "全部" title is made.
                        mTitles_2 = arrayOfNulls((t?.size ?: 0) + 1)
                        mTitles_2?.set(position, "全部")
                        // The "全部" page asks for id 0, while each later page uses the id of its
                        // type.
                        mFragments!!.add(PkCourseNotesListFragment.newInstance(0))
                        t?.forEach {
                            position++
                            mFragments!!.add(PkCourseNotesListFragment.newInstance(it.id))
                            mTitles_2?.set(position, it.name)
                        }
                        // The pager and tabs are set only inside onSuccuss, so the screen has no
                        // pages until a response arrives.
                        mAdapterViewPager = AdapterViewPager(supportFragmentManager, mFragments)
                        viewPager!!.adapter = mAdapterViewPager
                        tab!!.setViewPager(viewPager, mTitles_2)
                        // Keeps every page alive; with 3 types the limit is 4.
                        viewPager!!.offscreenPageLimit = mTitles_2!!.size
                    }
                })
        )
    }

    override fun getBundleExtras(extras: Bundle?) {
    }

    override fun initPresenter(savedInstanceState: Bundle?) {
    }

    override fun initListener() {
        titleBar.setListener(object : CommonTitleBar.OnTitleBarListener {
            override fun onClicked(v: View?, action: Int, actionName: String?) {
                when (action) {
                    CommonTitleBar.ACTION_LEFT_BUTTON -> {
                        finish()
                    }
                }
            }
        })
    }


    companion object {
        fun openActivity(context: Context) {
            val intent = Intent()
            intent.setClass(context, PkCourseNotesActivity::class.java)
            intent.putExtras(Bundle())
            // Started through AppManager; context is used only to build the intent.
            AppManager.getAppManager().startActivity(intent)
        }
    }

    private var mAdapterViewPager: AdapterViewPager? = null
    private var mTitles_2: Array<String?>? = null
    private var mFragments: MutableList<Fragment>? = null
}
